/*
 * On click, runs the action of the second entry in the page's shopItems; the list needs at least
 * two entries, or get(1) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class ShopItemTwoClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ShopItemTwoClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.handleAction(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getPageData(this.view).shopItems.get(1).action, null);
    }
}
