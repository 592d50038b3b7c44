/*
 * Click handler bound to a dynamic item that dispatches the action of its extra block through
 * DialogHelper, using the user-info view's activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class ExtraOneClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendDynamicItem dynamic;
	
	public ExtraOneClickListener(WeShopUserInfoView view, FriendDynamicItem dynamic) {
		this.view = view;
		this.dynamic = dynamic;
	}
	
	@Override
	public final void onClick(View v) {
		// Runs the action of dynamic.extra.
		DialogHelper.handleAction(WeShopUserInfoView.getActivity(view), dynamic.extra.action, null);
	}
}
