/*
 * Shows the message of an exception thrown while an order page loaded, through the order view.
 * OrderLoadTask posts it to the view's handler after clearing the loading state.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopMyOrderView;

final class OrderLoadErrorRunnable
    implements Runnable
{

    OrderLoadErrorRunnable(OrderLoadTask orderloadtask, Exception error)
    {
        task = orderloadtask;
        exception = error;
    }

    @Override
    public final void run()
    {
        WeShopMyOrderView.showMessage(task.view, WeShopMyOrderView.getActivity(task.view), exception.getMessage());
    }

    private Exception exception;
    private OrderLoadTask task;
}
