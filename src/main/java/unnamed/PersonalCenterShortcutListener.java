/*
 * Runs a ShopItem's action through DialogHelper with the adapter's activity, then sets the
 * personal center view's refresh flag to true, in that order.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopPersonalCenterView;

final class PersonalCenterShortcutListener implements View.OnClickListener {
    private PersonalCenterAdapter adapter;
    private ShopItem item;

    PersonalCenterShortcutListener(PersonalCenterAdapter adapter, ShopItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.handleAction(this.adapter.activity, this.item.action, null);
        WeShopPersonalCenterView.setNeedRefresh(this.adapter.centerView, true);
    }
}
