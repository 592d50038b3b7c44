/*
 * Opens the buy-count dialog of the order view. The pending count is reset to the current buy
 * count on each tap. The dialog is built once, on first use, and stored in the order view, so
 * later taps only show it again. The built dialog shows the SKU's stock and a MyRange seeded with
 * the buy count and capped at the stock. Its confirm and cancel buttons are wired to listeners
 * that share this instance's order view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.component.MyRange;
import cn.zhui.client3507056.view.WeShopOrderSubmitView;

public final class CouponDialogClickListener implements View.OnClickListener
{
	final WeShopOrderSubmitView orderView;

	public CouponDialogClickListener(WeShopOrderSubmitView orderView)
	{
		this.orderView = orderView;
	}

	@Override
	public final void onClick(View v)
	{
		// Reset on each tap so that CouponRangeListener measures a change against the current buy
		// count, not against a value left by an earlier session.
		WeShopOrderSubmitView.setPendingCount(orderView, WeShopOrderSubmitView.getSkuInfo(orderView).buyCount);

		if (WeShopOrderSubmitView.getCountDialog(orderView) == null)
		{
			WeShopOrderSubmitView.setCountDialog(orderView, new Dialog(WeShopOrderSubmitView.getActivity(orderView)));
			WeShopOrderSubmitView.getCountDialog(orderView).requestWindowFeature(Window.FEATURE_NO_TITLE);
			WeShopOrderSubmitView.getCountDialog(orderView).setCanceledOnTouchOutside(true);
			WeShopOrderSubmitView.getCountDialog(orderView).setContentView(2130903239);
			WeShopOrderSubmitView.getCountDialog(orderView).show();

			((TextView) WeShopOrderSubmitView.getCountDialog(orderView).findViewById(R.id.goods)).setText(WeShopOrderSubmitView.getSkuInfo(orderView).stock + "");

			MyRange range = new MyRange(WeShopOrderSubmitView.getActivity(orderView));
			range = (MyRange) WeShopOrderSubmitView.getCountDialog(orderView).findViewById(R.id.range);
			range.setCount(WeShopOrderSubmitView.getSkuInfo(orderView).buyCount);
			range.setMax(WeShopOrderSubmitView.getSkuInfo(orderView).stock);
			range.setOnChange(new CouponRangeListener(this));

			WeShopOrderSubmitView.getCountDialog(orderView).findViewById(R.id.yes2).setOnClickListener(new CouponConfirmListener(this));
			WeShopOrderSubmitView.getCountDialog(orderView).findViewById(R.id.no2).setOnClickListener(new CouponCancelListener(this));
		}
		else
		{
			WeShopOrderSubmitView.getCountDialog(orderView).show();
		}
	}
}
