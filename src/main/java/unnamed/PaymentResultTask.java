/*
 * The stored requestCode is the result code that OrderDetailResultHandler passes in; only 60235
 * starts a new thread running the page's load task, and any other value does nothing.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopOrderDetailPage;

final class PaymentResultTask implements Runnable {
    private int requestCode;
    private OrderDetailResultHandler handler;

    PaymentResultTask(OrderDetailResultHandler orderDetailResultHandler, int requestCode) {
        this.handler = orderDetailResultHandler;
        this.requestCode = requestCode;
    }

    public final void run() {
        if (this.requestCode == 60235)
            new Thread(WeShopOrderDetailPage.getLoadTask(this.handler.page))
                    .start();
    }
}
