package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class SubItemOneClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendDynamicItem product;
	
	public SubItemOneClickListener(WeShopUserInfoView view, FriendDynamicItem product) {
		this.view = view;
		this.product = product;
	}
	
	@Override
	public final void onClick(View v) {
		// Runs the action at index 0, so subItemGroup must be non-empty with ShopItem entries.
		DialogHelper.handleAction(WeShopUserInfoView.getActivity(view), ((ShopItem) product.subItemGroup.items.get(0)).action, null);
	}
}
