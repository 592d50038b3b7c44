package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopPersonalCenterView;

final class PersonalCenterEntryListener implements View.OnClickListener {
	private PersonalCenterAdapter adapter;
	private ShopItem item;

	PersonalCenterEntryListener(PersonalCenterAdapter adapter, ShopItem shopItem) {
		this.adapter = adapter;
		item = shopItem;
	}

	@Override
	public final void onClick(View view) {
		// Runs the entry's action, then flags the personal center view to refresh.
		DialogHelper.handleAction(this.adapter.activity, item.action, null);
		WeShopPersonalCenterView.setNeedRefresh(this.adapter.centerView, true);
	}
}
