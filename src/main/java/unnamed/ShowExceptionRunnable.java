/*
 * Posted to the UI handler by SubmitRunnable when submitting throws; it shows the exception's
 * message in the page's alert.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopEvaluationView;

final class ShowExceptionRunnable implements Runnable {
		private SubmitRunnable task;
		private Exception exception;

		ShowExceptionRunnable(SubmitRunnable task, Exception exception) {
			this.task = task;
			this.exception = exception;
		}

		@Override
		public final void run() {
			WeShopEvaluationView.showAlert(task.listener.pageView,
					WeShopEvaluationView.getActivity(task.listener.pageView), exception.getMessage());
		}
	}
