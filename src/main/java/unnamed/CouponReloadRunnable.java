/*
 * Calls the activity's refresh step when run. Its body matches the refresh runnable, so both
 * trigger the same reload.
 */
package unnamed;

import cn.zhui.client3507056.MyCouponActivity;

public final class CouponReloadRunnable
  implements Runnable
{
  private MyCouponActivity couponActivity;

  public CouponReloadRunnable(MyCouponActivity activity)
  {
    this.couponActivity = activity;
  }

  @Override
  public final void run()
  {
    MyCouponActivity.refresh(this.couponActivity);
  }
}
