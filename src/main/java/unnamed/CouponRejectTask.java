/*
 * Background job that works like the accept task but calls the reject endpoint. It builds the
 * reject URL for one logId and requests it, then posts message code 1 to the coupon activity's
 * handler when StatusInfo reports success.
 */
package unnamed;

import android.os.Message;

import cn.zhui.client3507056.MyCouponActivity;

public final class CouponRejectTask implements Runnable {
    private MyCouponActivity activity;
    private int logId;
    public CouponRejectTask(MyCouponActivity activity, int logId) {
        this.activity = activity;
        this.logId = logId;
    }

    public final void run() {
        try
        {
            String strUrl = ApiUrlBuilder.getBaseUrl(MyCouponActivity.getContext(activity),"") + "/weshop/coupon/WsRejectCoupon.json";
            // logId is added as its own step before the common parameters, which gives the same
            // query layout as the accept request.
            strUrl += "?logId=" + logId;
            strUrl += ApiUrlBuilder.getCommonParams(MyCouponActivity.getContext(activity));

            PageResult result = new PageResult(HttpClient.request(MyCouponActivity.getContext(activity), strUrl, 0, true, false).getJSONObject("StatusInfo"));
            // A failed status sends no message, and exceptions are only printed.
            if (result.success) {
                Message msg = new Message();
                msg.what = 1;
                MyCouponActivity.getHandler(activity).sendMessage(msg);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
