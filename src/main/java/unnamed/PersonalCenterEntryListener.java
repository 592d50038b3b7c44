package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopPersonalCenterView;

final class PersonalCenterEntryListener implements View.OnClickListener {
	private PersonalCenterAdapter view;
	private ShopItem item;

	PersonalCenterEntryListener(PersonalCenterAdapter adapter, ShopItem paramShopItem) {
		view = adapter;
		item = paramShopItem;
	}

	@Override
	public final void onClick(View view) {
		// Runs the entry's action, then flags the personal center view to refresh. The field named
		// view holds the adapter.
		DialogHelper.handleAction(this.view.activity, item.action, null);
		WeShopPersonalCenterView.setNeedRefresh(this.view.centerView, true);
	}
}
