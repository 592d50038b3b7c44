/*
 * Click handler bound to a dynamic item that runs the action of its second extra block, rather
 * than the first, through DialogHelper with the user-info view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class ExtraTwoClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendDynamicItem dynamic;
	
	public ExtraTwoClickListener(WeShopUserInfoView view, FriendDynamicItem dynamic) {
		this.view = view;
		this.dynamic = dynamic;
	}
	
	@Override
	public final void onClick(View v) {
		// Runs the action of dynamic.secondExtra.
		DialogHelper.handleAction(WeShopUserInfoView.getActivity(view), dynamic.secondExtra.action, null);
	}
}
