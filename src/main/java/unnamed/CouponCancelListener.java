/*
 * Closes the count dialog without applying its value; the pending count and the changed flag stay
 * as the range left them.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

final class CouponCancelListener implements View.OnClickListener
{
	private CouponDialogClickListener parent;

	CouponCancelListener(CouponDialogClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onClick(View v)
	{
		WeShopOrderSubmitView.getCountDialog(parent.orderView).dismiss();
	}
}
