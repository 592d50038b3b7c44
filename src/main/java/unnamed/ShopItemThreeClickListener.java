/*
 * On click, runs the action of the third entry in the page's shopItems; the list needs at least
 * three entries, or get(2) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class ShopItemThreeClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ShopItemThreeClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.handleAction(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getPageData(this.view).shopItems.get(2).action, null);
    }
}
