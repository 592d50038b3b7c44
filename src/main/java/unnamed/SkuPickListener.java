/*
 * Applies the coupon picked from a list dialog and recomputes the order total; the clicked
 * position indexes the order's coupon list. Type 1 subtracts the amount only when the subtotal
 * (unit price times buy count) exceeds the coupon threshold. Type 3 subtracts it but never lets
 * the total drop below 0. Type 0 clears the coupon, restores the hint and falls back to the
 * promotion discount. Any other type changes nothing, but the dialog still closes and the total
 * text is rewritten.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

public final class SkuPickListener implements AdapterView.OnItemClickListener
{
	private WeShopOrderSubmitView orderView;
	private Dialog dialog;

	public SkuPickListener(WeShopOrderSubmitView orderView, Dialog dialog)
	{
		this.orderView = orderView;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		if (WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).type == 1)
		{
			WeShopOrderSubmitView.getCouponText(orderView).setText(WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).amount.value + WeShopOrderSubmitView.getActivity(orderView).getResources().getString(2131165675));
			WeShopOrderSubmitView.getCouponHintView(orderView).setVisibility(View.GONE);

			// Example: price 20, count 3, threshold 50, amount 10 and freight 5 give 60 > 50, so
			// the total is 60 - 10 + 5 = 55. With a threshold of 60 the test fails, since it must
			// be strictly greater, and the total is 65.
			if (Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(orderView).price.value) * WeShopOrderSubmitView.getSkuInfo(orderView).buyCount > Double.parseDouble(WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).threshold.value))
			{
				WeShopOrderSubmitView.setTotalPrice(orderView, Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(orderView).price.value) * WeShopOrderSubmitView.getSkuInfo(orderView).buyCount - Double.parseDouble(WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).amount.value) + WeShopOrderSubmitView.getFreight(orderView));
			}
			else
			{
				WeShopOrderSubmitView.setTotalPrice(orderView, Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(orderView).price.value) * WeShopOrderSubmitView.getSkuInfo(orderView).buyCount + WeShopOrderSubmitView.getFreight(orderView));
			}

			WeShopOrderSubmitView.setCouponId(orderView, WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).id);
		}
		else if (WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).type == 3)
		{
			WeShopOrderSubmitView.getCouponText(orderView).setText(WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).amount.value + WeShopOrderSubmitView.getActivity(orderView).getResources().getString(2131165676));
			WeShopOrderSubmitView.getCouponHintView(orderView).setVisibility(View.GONE);

			WeShopOrderSubmitView.setCouponId(orderView, WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).id);

			// Example: with price 20, count 3 and freight 5 (65 in all), an amount of 100 gives a
			// total of 0, while an amount of 30 gives 60 - 30 + 5 = 35.
			if (Double.parseDouble(WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).amount.value) > Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(orderView).price.value) * WeShopOrderSubmitView.getSkuInfo(orderView).buyCount + WeShopOrderSubmitView.getFreight(orderView))
			{
				WeShopOrderSubmitView.setTotalPrice(orderView, 0.0);
			}
			else
			{
				WeShopOrderSubmitView.setTotalPrice(orderView, Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(orderView).price.value) * WeShopOrderSubmitView.getSkuInfo(orderView).buyCount - Double.parseDouble(WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).amount.value) + WeShopOrderSubmitView.getFreight(orderView));
			}
		}
		else if (WeShopOrderSubmitView.getOrderInfo(orderView).coupons.get(position).type == 0)
		{
			WeShopOrderSubmitView.getCouponText(orderView).setText(WeShopOrderSubmitView.getActivity(orderView).getResources().getString(2131165678));
			WeShopOrderSubmitView.getCouponHintView(orderView).setVisibility(View.VISIBLE);
			orderView.bindCouponHint(orderView.couponHint, WeShopOrderSubmitView.getCouponHintView(orderView));
			// The discount from the last price result takes the coupon's place here, so the total
			// matches the no-coupon formula used in CouponFetchResultPoster.
			WeShopOrderSubmitView.setTotalPrice(orderView, Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(orderView).price.value) * WeShopOrderSubmitView.getSkuInfo(orderView).buyCount - WeShopOrderSubmitView.getDiscount(orderView) + WeShopOrderSubmitView.getFreight(orderView));
			// -1 is the value SubmitTask treats as no coupon, so no couponId is sent.
			WeShopOrderSubmitView.setCouponId(orderView, -1);
		}

		dialog.dismiss();
		// The total is written once for all branches with two decimals, so 55.0 shows as 55.00
		// after the prefix.
		WeShopOrderSubmitView.getTotalText(orderView).setText(WeShopOrderSubmitView.getPricePrefix(orderView) + String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotalPrice(orderView))));
	}
}
