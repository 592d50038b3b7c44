/*
 * Reloads the order list when a child activity returns result code 60235, whatever the request
 * code. The list is cleared and the page index set to 1 before the view's load task runs on a new
 * thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.view.WeShopMyOrderView;

public final class OrderRefreshListener implements ActivityResultListener
{
	private WeShopMyOrderView orderView;

	public OrderRefreshListener(WeShopMyOrderView orderView)
	{
		this.orderView = orderView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == 60235)
		{
			WeShopMyOrderView.getOrders(orderView).clear();
			WeShopMyOrderView.setPageIndex(orderView, 1);
			new Thread(WeShopMyOrderView.getLoadTask(orderView)).start();
		}
	}
}
