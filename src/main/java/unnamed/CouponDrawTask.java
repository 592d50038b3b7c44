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

  public CouponDrawTask(MyCouponActivity activity, String code)
  {
    this.couponActivity = activity;
    this.couponCode = code;
  }

  @Override
  public final void run()
  {
    try
    {
      Context context = MyCouponActivity.getContext(this.couponActivity);
      // the code is typed by the user, so it is encoded before going into the query
      String encodedCode = this.couponCode == null ? null : URLEncoder.encode(this.couponCode, "UTF-8");
      // A null code becomes the text "key=null" in the query.
      String url = ApiUrlBuilder.getBaseUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + encodedCode + ApiUrlBuilder.getCommonParams(context);
      CouponDrawResponse response = new CouponDrawResponse(HttpClient.request(context, url, 0, true, false));
      // Both posted runnables dismiss the progress dialog; an exception posts the failure with
      // no response.
      if (response.status.success)
      {
        MyCouponActivity.getHandler(this.couponActivity).post(new CouponDrawSuccessRunnable(this, response));
      }
      else
      {
        MyCouponActivity.getHandler(this.couponActivity).post(new CouponDrawFailureRunnable(this, response));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      MyCouponActivity.getHandler(this.couponActivity).post(new CouponDrawFailureRunnable(this, null));
    }
  }
}
