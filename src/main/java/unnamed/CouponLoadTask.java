package unnamed;

import android.content.Context;

import cn.zhui.client3507056.MyCouponActivity;

/**
 * Worker that loads the coupon list with ft=-2 into the activity's filtered list and posts the
 * matching view.
 */
public final class CouponLoadTask
  implements Runnable
{
  final MyCouponActivity couponActivity;

  public CouponLoadTask(MyCouponActivity paramMyCouponActivity)
  {
    this.couponActivity = paramMyCouponActivity;
  }

  @Override
  public final void run()
  {
    try
    {
      Context localContext = MyCouponActivity.getContext(this.couponActivity);
      String str1 = ApiUrlBuilder.getBaseUrl(localContext, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2" + ApiUrlBuilder.getCommonParams(localContext);
      CouponListResponse localCouponListResponse = new CouponListResponse(HttpClient.request(localContext, str1, 0, true, false));
      // A failed status or an exception posts nothing, so the views stay as they were.
      if (localCouponListResponse.status.success)
      {
        MyCouponActivity.setFilteredCoupons(this.couponActivity, localCouponListResponse.coupons);
        // A null or empty list shows the empty view instead of the list.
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
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
