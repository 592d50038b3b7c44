/*
 * Starts order submission. When the order has a receiver, it shows the progress dialog and runs
 * SubmitTask on a new thread, which dismisses it. Without a receiver it only shows a fixed prompt
 * asking for the delivery address.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

public final class SubmitClickListener2 implements View.OnClickListener
{
	final WeShopOrderSubmitView orderView;

	public SubmitClickListener2(WeShopOrderSubmitView orderView)
	{
		this.orderView = orderView;
	}

	@Override
	public final void onClick(View v)
	{
		if (WeShopOrderSubmitView.getOrderInfo(orderView).receiver != null)
		{
			WeShopOrderSubmitView.getProgressDialog(orderView).show();
			Thread thread = new Thread(new SubmitTask(this));
			thread.start();
		}
		else
		{
			WeShopOrderSubmitView.showMessage(orderView, WeShopOrderSubmitView.getActivity(orderView), "请填写收货地址！");
		}
	}
}
