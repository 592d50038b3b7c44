/*
 * Background task that fetches the user's coupon list with the ft=-2 query and stores it on the
 * activity as the filtered list. It then posts either a list runnable or an empty runnable to the
 * activity's handler.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3507056.MyCouponActivity;

public final class CouponLoadTask
  implements Runnable
{
  final MyCouponActivity couponActivity;

  public CouponLoadTask(MyCouponActivity activity)
  {
    this.couponActivity = activity;
  }

  @Override
  public final void run()
  {
    try
    {
      Context context = MyCouponActivity.getContext(this.couponActivity);
      String url = ApiUrlBuilder.getBaseUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2" + ApiUrlBuilder.getCommonParams(context);
      CouponListResponse response = new CouponListResponse(HttpClient.request(context, url, 0, true, false));
      // When the status is not a success, nothing is posted and the views keep their previous
      // state.
      if (response.status.success)
      {
        MyCouponActivity.setFilteredCoupons(this.couponActivity, response.coupons);
        if ((MyCouponActivity.getFilteredCoupons(this.couponActivity) != null) && (MyCouponActivity.getFilteredCoupons(this.couponActivity).size() > 0))
        {
          MyCouponActivity.getHandler(this.couponActivity).post(new CouponShowListRunnable(this));
        }
        else
        {
          MyCouponActivity.getHandler(this.couponActivity).post(new CouponShowEmptyRunnable(this));
        }
      }
    }
    catch (Exception e)
    {
      // Exceptions are only logged and no runnable is posted, so the screen stays as it was.
      e.printStackTrace();
    }
  }
}
