/*
 * Steps back in the content view's history when it holds more than one entry, and otherwise
 * finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.ContentShowView;

public final class BackClickListener implements View.OnClickListener {
	private ContentShowView view;

	public BackClickListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (view.historyback.size() > 1) {
			view.back();
		} else {
			view.context.finish();
		}

	}
}
