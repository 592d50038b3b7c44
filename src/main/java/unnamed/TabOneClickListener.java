/*
 * Repost-tab click handler: does nothing when tab 1 is already current, else shows the progress
 * dialog and posts TabOneRunnable to run 500 ms later.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeiboDetailPageView;

final class TabOneClickListener implements View.OnClickListener {
	final WeiboDetailBinder binder;

	TabOneClickListener(WeiboDetailBinder binder) {
		this.binder = binder;
	}

	@Override
	public final void onClick(View v) {
		if (WeiboDetailPageView.getCurrentTab(binder.view) == 1) {
			return;
		}
		WeiboDetailPageView.getProgressDialog(binder.view).show();
		WeiboDetailPageView.getUiHandler(binder.view).postDelayed(new TabOneRunnable(this), 500);
	}
}
