/*
 * Appends the page of orders just loaded into the order view's list and shows it. For page 1 a new
 * OrderListAdapter is created over that list and set on the list view. For later pages the
 * existing adapter is pointed at the list and notified. The loading flag is cleared at the end,
 * including when the page came back empty.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopMyOrderView;

public final class OrderListFillRunnable
    implements Runnable
{

    public OrderListFillRunnable(WeShopMyOrderView weshopmyorderview)
    {
        view = weshopmyorderview;
    }

    @Override
    public final void run()
    {
        // The footer is hidden whatever the page holds.
        WeShopMyOrderView.getFooterView(view).setVisibility(View.GONE);
        // An empty page adds nothing and leaves the adapter as it is.
        if (WeShopMyOrderView.getOrderResult(view).orders.size() > 0)
        {
            for (OrderGroup ordergroup : WeShopMyOrderView.getOrderResult(view).orders)
                WeShopMyOrderView.getOrders(view).add(ordergroup);

            // later pages reuse the existing adapter
            if (WeShopMyOrderView.getPage(view) > 1)
            {
                // On page 2 or later, the adapter created when page 1 was filled is reused.
                WeShopMyOrderView.getAdapter(view).items = WeShopMyOrderView.getOrders(view);
                WeShopMyOrderView.getAdapter(view).notifyDataSetChanged();
            } else
            {
                WeShopMyOrderView.setAdapter(view, new OrderListAdapter(view, WeShopMyOrderView.getActivity(view), WeShopMyOrderView.getFilter(view), WeShopMyOrderView.getOrders(view)));
                WeShopMyOrderView.getListView(view).setAdapter(WeShopMyOrderView.getAdapter(view));
            }
        }
        // Clearing the flag allows the next page to be requested.
        WeShopMyOrderView.setLoading(view, false);
    }

    private WeShopMyOrderView view;
}
