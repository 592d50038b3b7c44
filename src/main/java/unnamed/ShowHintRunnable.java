/*
 * Posted by PicPickClickListener when no cover info is loaded; it shows the page's alert with the
 * no-loadable-picture string.
 */
package unnamed;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopEvaluationView;

final class ShowHintRunnable implements Runnable {
		private PicPickClickListener listener;

		ShowHintRunnable(PicPickClickListener listener) {
			this.listener = listener;
		}

		@Override
		public final void run() {
			WeShopEvaluationView.showAlert(listener.pageView,
					WeShopEvaluationView.getActivity(listener.pageView),
					WeShopEvaluationView.getActivity(listener.pageView).getString(R.string.weshop_no_loadable_pic));
		}
	}
