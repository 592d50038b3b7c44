/*
 * Queries the order price on a worker thread for the count chosen in the dialog. Unlike
 * AddressRefreshTask it sends the pending count, not the committed buy count. The result goes to
 * CouponFetchResultPoster on the UI handler. An exception is only printed, so the count stays
 * uncommitted.
 */
package unnamed;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopOrderSubmitView;

final class CouponFetchTask implements Runnable
{
	final CouponConfirmListener parent;

	CouponFetchTask(CouponConfirmListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		try
		{
			BaseActivity activity = WeShopOrderSubmitView.getActivity(parent.parent.orderView);
			String skuParam = WeShopOrderSubmitView.getSkuInfo(parent.parent.orderView).skuParam;
			int buyCount = WeShopOrderSubmitView.getPendingCount(parent.parent.orderView);
			long receiverId = WeShopOrderSubmitView.getReceiverId(parent.parent.orderView);
			long skuId = WeShopOrderSubmitView.getSkuInfo(parent.parent.orderView).skuId;
			OrderPriceResult result = ApiClient.fetchOrderPrice(activity, skuParam, buyCount, receiverId, skuId);
			WeShopOrderSubmitView.getUiHandler(parent.parent.orderView).post(new CouponFetchResultPoster(this, result));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
