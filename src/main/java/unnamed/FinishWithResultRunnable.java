/*
 * Posted to the UI handler by SubmitRunnable after the order-finish request succeeds. It matches
 * the direct-post success path, except that the activity returns result code 60235.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopEvaluationView;

final class FinishWithResultRunnable implements Runnable {
		private SubmitRunnable task;

		FinishWithResultRunnable(SubmitRunnable task) {
			this.task = task;
		}

		@Override
		public final void run() {
			Toast.makeText(WeShopEvaluationView.getActivity(task.listener.pageView),
					R.string.operate_success, Toast.LENGTH_SHORT)
					.show();
			WeShopEvaluationView.getActivity(task.listener.pageView).setResult(60235);
			WeShopEvaluationView.getActivity(task.listener.pageView).finish();
		}
	}
