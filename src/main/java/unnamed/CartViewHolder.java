/*
 * Caches one promotion row's title view; the argument is not kept.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopOrderCartView;

public final class CartViewHolder {
    TextView titleView;

    CartViewHolder(WeShopOrderCartView orderCartView) {
    }
}
