/*
 * Posted to the UI handler by SubmitRunnable after a direct comment post succeeds. It shows the
 * success toast, sets result code 222 and finishes the evaluation activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopEvaluationView;

final class FinishOnSuccessRunnable implements Runnable {
		private SubmitRunnable task;

		FinishOnSuccessRunnable(SubmitRunnable task) {
			this.task = task;
		}

		@Override
		public final void run() {
			Toast.makeText(WeShopEvaluationView.getActivity(task.listener.pageView),
					R.string.operate_success, Toast.LENGTH_SHORT)
					.show();
			WeShopEvaluationView.getActivity(task.listener.pageView).setResult(222);
			WeShopEvaluationView.getActivity(task.listener.pageView).finish();
		}
	}
