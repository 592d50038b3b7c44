package unnamed;

import android.widget.Toast;

import cn.zhui.client3507056.MyCouponActivity;

final class CouponDrawFailureRunnable
  implements Runnable
{
  private CouponDrawTask drawTask;
  private CouponDrawResponse drawResult;

  CouponDrawFailureRunnable(CouponDrawTask drawTask, CouponDrawResponse drawResult)
  {
    this.drawTask = drawTask;
    this.drawResult = drawResult;
  }

  @Override
  public final void run()
  {
    MyCouponActivity.getProgressDialog(this.drawTask.couponActivity).dismiss();
    // Shows the server's status message, or the network error without a response, as a short
    // toast after dismissing the progress dialog.
    Toast.makeText(MyCouponActivity.getContext(this.drawTask.couponActivity), this.drawResult == null ? MyCouponActivity.getContext(this.drawTask.couponActivity).getString(R.string.network_error) : this.drawResult.status.message, Toast.LENGTH_SHORT).show();
  }
}
