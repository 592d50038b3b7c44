/*
 * Posted by OrderSubmitTask2 after an exception; shows the exception's message through the page's
 * showMessage with its host activity.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopOrderDetailPage;

final class OrderErrorNotifier implements Runnable {
    private Exception error;
    private OrderSubmitTask2 task;

    OrderErrorNotifier(OrderSubmitTask2 orderSubmitTask2, Exception ex) {
        this.task = orderSubmitTask2;
        this.error = ex;
    }

    public final void run() {
        WeShopOrderDetailPage.showMessage(this.task.page, WeShopOrderDetailPage.getHostActivity(this.task.page), this.error.getMessage());
    }
}
