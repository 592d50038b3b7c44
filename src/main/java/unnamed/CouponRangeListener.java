/*
 * Follows the count control of the dialog. A value that differs from the pending count marks the
 * count as changed, and the pending count always takes the new value.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

final class CouponRangeListener implements RangeChangeListener
{
	private CouponDialogClickListener parent;

	CouponRangeListener(CouponDialogClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onChange(int value)
	{
		// The flag is only ever set here, never cleared, so moving away and back to the same value
		// still counts as a change.
		if (value != WeShopOrderSubmitView.getPendingCount(parent.orderView))
		{
			WeShopOrderSubmitView.setCountChanged(parent.orderView, true);
		}

		WeShopOrderSubmitView.setPendingCount(parent.orderView, value);

		// A value above stock only shows a warning toast; the pending count still takes it.
		if (value > WeShopOrderSubmitView.getSkuInfo(parent.orderView).stock)
		{
			Toast.makeText(WeShopOrderSubmitView.getActivity(parent.orderView), WeShopOrderSubmitView.getActivity(parent.orderView).getString(2131165654), Toast.LENGTH_SHORT).show();
		}
	}
}
