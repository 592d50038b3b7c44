/*
 * Opens the picture picker for the evaluation form when at least one cover info is loaded, passing
 * the first one and the current selection. Otherwise it posts a ShowHintRunnable that alerts that
 * no picture can be loaded.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopEvaluationView;

import java.io.Serializable;

public final class PicPickClickListener implements View.OnClickListener {
		final WeShopEvaluationView pageView;

		public PicPickClickListener(WeShopEvaluationView pageView) {
			this.pageView = pageView;
		}

		@Override
		public final void onClick(View v) {
			if (WeShopEvaluationView.getCoverInfos(pageView).size() > 0) {
				Intent intent = new Intent(
						WeShopEvaluationView.getActivity(pageView),
						BaseActivity.class);
				ActionItem actionItem = new ActionItem();
				actionItem.actionType = 200007;
				intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverInfos(pageView).get(0));
				intent.putExtra("ActionItem", actionItem);
				intent.putParcelableArrayListExtra("SelectedPics",
						WeShopEvaluationView.getSelectedPics(pageView));
				// ActivityResultHandler only acts on the return when it carries this request code
				// together with result code 50000.
				WeShopEvaluationView.getActivity(pageView).startActivityForResult(
						intent, 60234);
			} else {
				// Posted rather than shown directly, so the alert goes through the page's UI
				// handler.
				WeShopEvaluationView.getUiHandler(pageView).post(new ShowHintRunnable(PicPickClickListener.this));
			}
		}
	}
