package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3507056.MyCouponActivity;

/**
 * Opens the clicked coupon's link.
 */
public final class CouponItemClickListener
  implements AdapterView.OnItemClickListener
{
  private MyCouponActivity couponActivity;

  public CouponItemClickListener(MyCouponActivity paramMyCouponActivity)
  {
    this.couponActivity = paramMyCouponActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // positions are shifted by one relative to the coupon list
    if (((CouponItem)MyCouponActivity.getCoupons(this.couponActivity).get(paramInt - 1)).link != null)
    {
      // A coupon whose link is null ignores the click.
      DialogHelper.handleAction(MyCouponActivity.getContext(this.couponActivity), ((CouponItem)MyCouponActivity.getCoupons(this.couponActivity).get(paramInt - 1)).link, null);
    }
  }
}
