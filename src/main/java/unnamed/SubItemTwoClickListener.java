/*
 * Click handler that dispatches the action of the second entry, index 1, of a dynamic item's
 * sub-item group through DialogHelper.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class SubItemTwoClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendDynamicItem dynamic;
	
	public SubItemTwoClickListener(WeShopUserInfoView view, FriendDynamicItem dynamic) {
		this.view = view;
		this.dynamic = dynamic;
	}
	
	@Override
	public final void onClick(View v) {
		// Needs at least two items; fewer makes get(1) throw.
		DialogHelper.handleAction(WeShopUserInfoView.getActivity(view), dynamic.subItemGroup.items.get(1).action, null);
	}
}
