/*
 * Click handler that dispatches the action of the third entry, index 2, of a dynamic item's item
 * group through DialogHelper.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class ItemTwoClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendDynamicItem dynamic;
	
	public ItemTwoClickListener(WeShopUserInfoView view, FriendDynamicItem dynamic) {
		this.view = view;
		this.dynamic = dynamic;
	}
	
	@Override
	public final void onClick(View v) {
		// Needs at least three items; fewer makes get(2) throw.
		DialogHelper.handleAction(WeShopUserInfoView.getActivity(view), dynamic.itemGroup.items.get(2).action, null);
	}
}
