/*
 * Background job that asks the server to accept one coupon log entry. When the StatusInfo of the
 * reply reports success, it sends message code 1 to the coupon activity's handler so the screen
 * can refresh.
 */
package unnamed;

import android.os.Message;

import cn.zhui.client3507056.MyCouponActivity;

public final class CouponAcceptTask implements Runnable {
    private MyCouponActivity activity;
    private int logId;
    public CouponAcceptTask(MyCouponActivity activity, int logId) {
        this.activity = activity;
        this.logId = logId;
    }

    public final void run() {
        try
        {
            // logId is put in the path's query string first, and the common parameters are
            // appended after it.
            String strUrl = ApiUrlBuilder.getBaseUrl(MyCouponActivity.getContext(activity),"") + "/weshop/coupon/WsAcceptCoupon.json?logId=" + logId;
            strUrl += ApiUrlBuilder.getCommonParams(MyCouponActivity.getContext(activity));

            // Only the StatusInfo object of the JSON reply is checked. Any network or parse
            // failure falls into the catch, and no message is sent.
            PageResult result = new PageResult(HttpClient.request(MyCouponActivity.getContext(activity), strUrl, 0, true, false).getJSONObject("StatusInfo"));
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
