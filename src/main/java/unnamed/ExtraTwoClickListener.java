package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class ExtraTwoClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendDynamicItem product;
	
	public ExtraTwoClickListener(WeShopUserInfoView view, FriendDynamicItem product) {
		this.view = view;
		this.product = product;
	}
	
	@Override
	public final void onClick(View v) {
		// Runs the action of product.secondExtra.
		DialogHelper.handleAction(WeShopUserInfoView.getActivity(view), product.secondExtra.action, null);
	}
}
