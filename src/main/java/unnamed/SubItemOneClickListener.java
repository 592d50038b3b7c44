/*
 * Click handler that dispatches the action of the first entry, index 0, of a dynamic item's
 * sub-item group through DialogHelper.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class SubItemOneClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendDynamicItem dynamic;
	
	public SubItemOneClickListener(WeShopUserInfoView view, FriendDynamicItem dynamic) {
		this.view = view;
		this.dynamic = dynamic;
	}
	
	@Override
	public final void onClick(View v) {
		// An empty item list makes get(0) throw.
		DialogHelper.handleAction(WeShopUserInfoView.getActivity(view), dynamic.subItemGroup.items.get(0).action, null);
	}
}
