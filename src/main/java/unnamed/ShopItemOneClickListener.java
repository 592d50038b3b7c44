/*
 * On click, runs the action of the first entry in the page's shopItems; the list needs at least
 * one entry, or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class ShopItemOneClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ShopItemOneClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.handleAction(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getPageData(this.view).shopItems.get(0).action, null);
    }
}
