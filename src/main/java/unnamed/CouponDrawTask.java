package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import cn.zhui.client3507056.MyCouponActivity;

/**
 * Draws a coupon by code on a worker thread and posts the success or failure runnable.
 */
public final class CouponDrawTask
  implements Runnable
{
  final MyCouponActivity couponActivity;
  private String couponCode;

  public CouponDrawTask(MyCouponActivity paramMyCouponActivity, String paramString)
  {
    this.couponActivity = paramMyCouponActivity;
    this.couponCode = paramString;
  }

  @Override
  public final void run()
  {
    try
    {
      Context localContext = MyCouponActivity.getContext(this.couponActivity);
      // the code is typed by the user, so it is encoded before going into the query
      String str1 = this.couponCode == null ? null : URLEncoder.encode(this.couponCode, "UTF-8");
      // A null code becomes the text "key=null" in the query.
      String str2 = ApiUrlBuilder.getBaseUrl(localContext, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + str1 + ApiUrlBuilder.getCommonParams(localContext);
      CouponDrawResponse localCouponDrawResponse = new CouponDrawResponse(HttpClient.request(localContext, str2, 0, true, false));
      // Both posted runnables dismiss the progress dialog; an exception posts the failure with
      // no response.
      if (localCouponDrawResponse.status.success)
      {
        MyCouponActivity.getHandler(this.couponActivity).post(new CouponDrawSuccessRunnable(this, localCouponDrawResponse));
      }
      else
      {
        MyCouponActivity.getHandler(this.couponActivity).post(new CouponDrawFailureRunnable(this, localCouponDrawResponse));
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      MyCouponActivity.getHandler(this.couponActivity).post(new CouponDrawFailureRunnable(this, null));
    }
  }
}
