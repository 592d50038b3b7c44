/*
 * Posted by SubmitRunnable when the order-finish request reports failure; it shows the message of
 * the parsed StatusInfo.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopEvaluationView;

final class ShowServerMessageRunnable implements Runnable {
		private SubmitRunnable task;
		private PageResult status;

		ShowServerMessageRunnable(SubmitRunnable task, PageResult status) {
			this.task = task;
			this.status = status;
		}

		@Override
		public final void run() {
			WeShopEvaluationView.showAlert(task.listener.pageView,
					WeShopEvaluationView.getActivity(task.listener.pageView), status.message);
		}
	}
