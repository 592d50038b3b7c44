/*
 * Shows, on the UI thread, the failure message of the order result held by a WeShopMyOrderView,
 * reaching the view through the task it is given.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopMyOrderView;

/**
 * Runs on the UI thread and shows the message of an order result whose status reported failure.
 */
final class OrderLoadFailureRunnable
    implements Runnable
{

    OrderLoadFailureRunnable(OrderLoadTask orderloadtask)
    {
        task = orderloadtask;
    }

    @Override
    public final void run()
    {
        // The result is read when run is called, not when the runnable is made, and its status
        // must be set.
        WeShopMyOrderView.showMessage(task.view, WeShopMyOrderView.getActivity(task.view), WeShopMyOrderView.getOrderResult(task.view).status.message);
    }

    private OrderLoadTask task;
}
