/*
 * Confirms the count dialog, which is always dismissed. A new price query (CouponFetchTask) starts
 * on a worker thread only when the count changed and a positive receiver id is set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

final class CouponConfirmListener implements View.OnClickListener
{
	final CouponDialogClickListener parent;

	CouponConfirmListener(CouponDialogClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onClick(View v)
	{
		WeShopOrderSubmitView.getCountDialog(parent.orderView).dismiss();

		if (WeShopOrderSubmitView.isCountChanged(parent.orderView) && (WeShopOrderSubmitView.getReceiverId(parent.orderView) != 0) && (WeShopOrderSubmitView.getReceiverId(parent.orderView) > 0))
		{
			Thread thread = new Thread(new CouponFetchTask(this));
			thread.start();
		}
	}
}
