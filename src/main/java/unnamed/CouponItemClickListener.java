/*
 * Opens the link of a tapped coupon through the shared action helper. A coupon with no link
 * ignores the tap.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3507056.MyCouponActivity;

public final class CouponItemClickListener
  implements AdapterView.OnItemClickListener
{
  private MyCouponActivity couponActivity;

  public CouponItemClickListener(MyCouponActivity activity)
  {
    this.couponActivity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // positions are shifted by one relative to the coupon list
    if (MyCouponActivity.getCoupons(this.couponActivity).get(position - 1).link != null)
    {
      // For example, the row at position 1 maps to coupon index 0. The coupon is read from the
      // activity again here to get its link.
      DialogHelper.handleAction(MyCouponActivity.getContext(this.couponActivity), MyCouponActivity.getCoupons(this.couponActivity).get(position - 1).link, null);
    }
  }
}
