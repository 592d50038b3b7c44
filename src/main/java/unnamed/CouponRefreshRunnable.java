/*
 * Runnable wrapper whose only job is to call the activity's refresh step, so the refresh can be
 * posted or scheduled.
 */
package unnamed;

import cn.zhui.client3507056.MyCouponActivity;

public final class CouponRefreshRunnable
  implements Runnable
{
  private MyCouponActivity couponActivity;

  public CouponRefreshRunnable(MyCouponActivity activity)
  {
    this.couponActivity = activity;
  }

  @Override
  public final void run()
  {
    MyCouponActivity.refresh(this.couponActivity);
  }
}
