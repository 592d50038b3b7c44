/*
 * Posted by SubmitRunnable when the direct comment post reports failure; it shows the status
 * message from that response.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopEvaluationView;

final class ShowResultRunnable implements Runnable {
	private SubmitRunnable task;
	private ApiResponse response;

	ShowResultRunnable(SubmitRunnable task, ApiResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showAlert(task.listener.pageView, WeShopEvaluationView.getActivity(task.listener.pageView),
				response.status.message);
	}
}
