package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopPersonalCenterView;

final class PersonalCenterShortcutListener implements View.OnClickListener {
    private PersonalCenterAdapter view;
    private ShopItem item;

    PersonalCenterShortcutListener(PersonalCenterAdapter view, ShopItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Same as the entry listener: it runs the shortcut's action and then flags the personal
        // center view for refresh.
        DialogHelper.handleAction(this.view.activity, this.item.action, null);
        WeShopPersonalCenterView.setNeedRefresh(this.view.centerView, true);
    }
}
