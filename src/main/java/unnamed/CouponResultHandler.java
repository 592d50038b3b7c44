/*
 * Handler bound to a coupon activity. It refreshes that activity when message code 1 arrives,
 * which the accept and reject tasks send; every message is still passed on to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3507056.MyCouponActivity;

public final class CouponResultHandler extends Handler
{
    private MyCouponActivity activity;
    public CouponResultHandler(MyCouponActivity activity) {
        this.activity = activity;
    }
    public final void handleMessage(Message msg)
    {
        if (msg.what == 1) {
            MyCouponActivity.refresh(activity);
        }

        super.handleMessage(msg);
    }
}
