/*
 * The draw task posts this after the server reports success. On the UI thread it closes the
 * progress dialog and then shows the coupon that the response carried.
 */
package unnamed;

import cn.zhui.client3507056.MyCouponActivity;

final class CouponDrawSuccessRunnable
  implements Runnable
{
  private CouponDrawTask drawTask;
  private CouponDrawResponse drawResult;

  CouponDrawSuccessRunnable(CouponDrawTask drawTask, CouponDrawResponse drawResult)
  {
    this.drawTask = drawTask;
    this.drawResult = drawResult;
  }

  @Override
  public final void run()
  {
    MyCouponActivity.getProgressDialog(this.drawTask.couponActivity).dismiss();
    MyCouponActivity.showDrawnCoupon(this.drawTask.couponActivity, this.drawResult.drawnCoupon);
  }
}
