/*
 * Applies a price result on the UI thread after CouponFetchTask queried it for the pending count.
 * On success it stores the result and sets the discount from the promotion and the freight from
 * the delivery fee, each 0 when absent. If the count change is still pending, it also recomputes
 * and shows the total, commits the pending count as the buy count and re-applies the coupon. A
 * failed status only shows the server's message.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

final class CouponFetchResultPoster implements Runnable
{
	private CouponFetchTask task;
	private OrderPriceResult result;
	CouponFetchResultPoster(CouponFetchTask task, OrderPriceResult result)
	{
		this.task = task;
		this.result = result;
	}
	@Override
	public final void run()
	{
		if (result.status.success)
		{
			WeShopOrderSubmitView.setPriceResult(task.parent.parent.orderView, result);

			// The promotion counts only with a type above 0 and a non-empty amount value.
			// Otherwise the discount is reset to 0 rather than kept from an earlier result.
			if (result.promotion.type > 0 && result.promotion.amount != null && result.promotion.amount.value != null && !result.promotion.amount.value.equals(""))
			{
				WeShopOrderSubmitView.setDiscount(task.parent.parent.orderView, Double.parseDouble(result.promotion.amount.value));
			}
			else
			{
				WeShopOrderSubmitView.setDiscount(task.parent.parent.orderView, 0.0);
			}

			// A missing delivery or fee, or a fee with no or an empty value, means freight 0.
			if (result.delivery != null && result.delivery.fee != null && result.delivery.fee.value != null && !result.delivery.fee.value.equals(""))
			{
				WeShopOrderSubmitView.setFreight(task.parent.parent.orderView, Double.parseDouble(result.delivery.fee.value));
			}
			else
			{
				WeShopOrderSubmitView.setFreight(task.parent.parent.orderView, 0.0);
			}

			if (WeShopOrderSubmitView.isCountChanged(task.parent.parent.orderView))
			{
				// Clearing the flag first means a later result, with no new change in between,
				// does not apply the count again.
				WeShopOrderSubmitView.setCountChanged(task.parent.parent.orderView, false);

				// Example: price 30, pending count 3, discount 10, freight 5 gives 90 - 10 + 5 =
				// 85, shown as "85.00". A coupon chosen earlier then takes the discount's place.
				WeShopOrderSubmitView.setTotalPrice(task.parent.parent.orderView, Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(task.parent.parent.orderView).price.value) * WeShopOrderSubmitView.getPendingCount(task.parent.parent.orderView) - WeShopOrderSubmitView.getDiscount(task.parent.parent.orderView) + WeShopOrderSubmitView.getFreight(task.parent.parent.orderView));
				WeShopOrderSubmitView.getTotalText(task.parent.parent.orderView).setText(WeShopOrderSubmitView.getPricePrefix(task.parent.parent.orderView) + String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotalPrice(task.parent.parent.orderView))));
				// The buy count is committed only here, after the server answered with success for
				// the new count.
				WeShopOrderSubmitView.getSkuInfo(task.parent.parent.orderView).buyCount = WeShopOrderSubmitView.getPendingCount(task.parent.parent.orderView);
				WeShopOrderSubmitView.getCountText(task.parent.parent.orderView).setText(WeShopOrderSubmitView.getPendingCount(task.parent.parent.orderView) + "");
				WeShopOrderSubmitView.applyCoupon(task.parent.parent.orderView);
			}
		}
		else
		{
			WeShopOrderSubmitView.showMessage(task.parent.parent.orderView, WeShopOrderSubmitView.getActivity(task.parent.parent.orderView), result.status.message);
		}
	}
}
