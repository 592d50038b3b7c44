/*
 * On click, builds an action of type 200010 whose parameter is "&shopId=" followed by the shop's
 * shopId, and passes it to DialogHelper.handleAction with the page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class ShopIdClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ShopIdClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200010;
        actionItem.actionParam = "&shopId=" + WeShopDetailPageView.getPageData(this.view).shop.shopId;
        DialogHelper.handleAction(WeShopDetailPageView.getActivity(this.view), actionItem, null);
    }
}
