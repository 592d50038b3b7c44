package unnamed;

import cn.zhui.client3507056.view.WeShopMyOrderView;

/**
 * Fetches one page of 20 orders for the current user; it blocks on the network, so run it off the
 * UI thread.
 */
public final class OrderLoadTask
    implements Runnable
{

    public OrderLoadTask(WeShopMyOrderView weshopmyorderview)
    {
        view = weshopmyorderview;
    }

    @Override
    public final void run()
    {
        WeShopMyOrderView.setLoading(view, true);
        try
        {
            // Every page is asked for with the list's filter, e.g. "FilterType=3".
            WeShopMyOrderView.setOrderResult(view, ApiClient.getOrderList(WeShopMyOrderView.getActivity(view), WeShopMyOrderView.getFilter(view).params, 20, WeShopMyOrderView.getPage(view)));
            // A failed status has its server message shown through the handler; a successful one
            // is passed to onOrdersLoaded.
            if (!WeShopMyOrderView.getOrderResult(view).status.success)
            {
                // The failed page is asked for again on the next scroll to the end.
                WeShopMyOrderView.setLoading(view, false);
                WeShopMyOrderView.setPageIndex(view, WeShopMyOrderView.getPage(view) - 1);
                WeShopMyOrderView.setLastFirstVisible(view, -1);
                WeShopMyOrderView.getHandler(view).post(new OrderLoadFailureRunnable(this));
            }
            else
                WeShopMyOrderView.onOrdersLoaded(view);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // Clears the loading flag before the exception is reported on the UI thread; the page
            // is asked for again on the next scroll to the end.
            WeShopMyOrderView.setLoading(view, false);
            WeShopMyOrderView.setPageIndex(view, WeShopMyOrderView.getPage(view) - 1);
            WeShopMyOrderView.setLastFirstVisible(view, -1);
            WeShopMyOrderView.getHandler(view).post(new OrderLoadErrorRunnable(this, exception));
        }
    }

    final WeShopMyOrderView view;
}
