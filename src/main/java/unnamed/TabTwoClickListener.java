/*
 * Reply-tab click handler: does nothing when tab 2 is already current, else shows the progress
 * dialog and posts TabTwoRunnable to run 500 ms later.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeiboDetailPageView;

final class TabTwoClickListener implements View.OnClickListener {
	final WeiboDetailBinder binder;

	TabTwoClickListener(WeiboDetailBinder binder) {
		this.binder = binder;
	}

	@Override
	public final void onClick(View v) {
		if (WeiboDetailPageView.getCurrentTab(binder.view) == 2) {
			return;
		}
		WeiboDetailPageView.getProgressDialog(binder.view).show();
		WeiboDetailPageView.getUiHandler(binder.view).postDelayed(new TabTwoRunnable(this), 500);
	}
}
