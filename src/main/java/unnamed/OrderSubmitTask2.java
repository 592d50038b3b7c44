/*
 * Loads the order detail for the host activity's actionItem.actionParam and stores it on the page.
 * A failed status posts OrderSuccessNotifier to show the status message, and a successful one
 * calls onDetailLoaded on this same thread. An exception is printed and posted as an
 * OrderErrorNotifier.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopOrderDetailPage;

public final class OrderSubmitTask2 implements Runnable {
    final WeShopOrderDetailPage page;

    public OrderSubmitTask2(WeShopOrderDetailPage weshopOrderDetailPage) {
        this.page = weshopOrderDetailPage;
    }

    public final void run() {
        try {
            WeShopOrderDetailPage.setOrderDetail(this.page, ApiClient.getOrderDetail(WeShopOrderDetailPage.getHostActivity(this.page), WeShopOrderDetailPage.getHostActivity(this.page).actionItem.actionParam));
            if (!WeShopOrderDetailPage.getOrderDetail(this.page).status.success) {
                WeShopOrderDetailPage.getUiHandler(this.page).post(new OrderSuccessNotifier(this));
            } 
            else {
                this.page.onDetailLoaded();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            WeShopOrderDetailPage.getUiHandler(this.page).post(new OrderErrorNotifier(this, ex));
        }
    }
}
