/*
 * Queries the order price again on a worker thread after AddressResultListener sees that the
 * receiver's region changed. It reads the SKU parameter, the committed buy count, the receiver id
 * and the SKU id from the order view. The result goes to PriceUpdateTask through the UI handler. A
 * failure is only printed, so no price update follows.
 */
package unnamed;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopOrderSubmitView;

final class AddressRefreshTask implements Runnable
{
	final AddressResultListener parent;

	AddressRefreshTask(AddressResultListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		try
		{
			BaseActivity activity = WeShopOrderSubmitView.getActivity(parent.orderView);
			String skuParam = WeShopOrderSubmitView.getSkuInfo(parent.orderView).skuParam;
			int buyCount = WeShopOrderSubmitView.getSkuInfo(parent.orderView).buyCount;
			long receiverId = WeShopOrderSubmitView.getReceiverId(parent.orderView);
			long skuId = WeShopOrderSubmitView.getSkuInfo(parent.orderView).skuId;
			OrderPriceResult result = ApiClient.fetchOrderPrice(activity, skuParam, buyCount, receiverId, skuId);
			WeShopOrderSubmitView.getUiHandler(parent.orderView).post(new PriceUpdateTask(this, result));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
