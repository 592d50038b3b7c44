/*
 * On click, sets requireConfirm to false on the second action of the page's loaded order detail
 * and hands that action to DialogHelper.handleAction; the detail must be loaded and hold at least
 * two actions.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopOrderDetailPage;

public final class OrderDetailRefundListener implements android.view.View.OnClickListener {
    private WeShopOrderDetailPage page;

    public OrderDetailRefundListener(WeShopOrderDetailPage weshopOrderDetailPage) {
        this.page = weshopOrderDetailPage;
    }

    public final void onClick(View v) {
        WeShopOrderDetailPage.getOrderDetail(this.page).actions.get(1).requireConfirm = false;
        DialogHelper.handleAction(WeShopOrderDetailPage.getHostActivity(this.page), WeShopOrderDetailPage.getOrderDetail(this.page).actions.get(1), null);
    }
}
