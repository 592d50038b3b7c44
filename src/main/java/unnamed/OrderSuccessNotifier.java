/*
 * Posted by OrderSubmitTask2 when the loaded detail's status is not a success; shows that status's
 * message with the page's host activity.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopOrderDetailPage;

final class OrderSuccessNotifier implements Runnable {
    private OrderSubmitTask2 task;

    OrderSuccessNotifier(OrderSubmitTask2 orderSubmitTask2) {
        this.task = orderSubmitTask2;
    }

    public final void run() {
        WeShopOrderDetailPage.showMessage(this.task.page, WeShopOrderDetailPage.getHostActivity(this.task.page), WeShopOrderDetailPage.getOrderDetail(this.task.page).status.message);
    }
}
