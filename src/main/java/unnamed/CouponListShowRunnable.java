/*
 * The paged loader posts this when coupons are available. On the UI thread it asks the activity to
 * display its current coupon list.
 */
package unnamed;

import cn.zhui.client3507056.MyCouponActivity;

final class CouponListShowRunnable
  implements Runnable
{
  private CouponPageLoadTask loader;

  CouponListShowRunnable(CouponPageLoadTask loader)
  {
    this.loader = loader;
  }

  @Override
  public final void run()
  {
    MyCouponActivity.showCoupons(this.loader.couponActivity);
  }
}
