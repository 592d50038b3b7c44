/*
 * Caches one submit-screen coupon row's title view; the argument is unused.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

public final class SubmitViewHolder {
    TextView titleView;

    SubmitViewHolder(WeShopOrderSubmitView submitView) {
    }
}
