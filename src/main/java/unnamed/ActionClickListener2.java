/*
 * Click handler that dispatches a dynamic item's group action through DialogHelper after
 * overriding its type.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class ActionClickListener2 implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendDynamicItem dynamic;
	
	public ActionClickListener2(WeShopUserInfoView view, FriendDynamicItem dynamic) {
		this.view = view;
		this.dynamic = dynamic;
	}
	
	@Override
	public final void onClick(View v) {
		// Overwrites the stored type in place, so the shared action object keeps 200010 after this
		// click.
		dynamic.itemGroup.action.actionType = 200010;
		DialogHelper.handleAction(WeShopUserInfoView.getActivity(view), dynamic.itemGroup.action, null);
	}
}
