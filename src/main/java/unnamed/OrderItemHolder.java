/*
 * Caches the views of one order row, so OrderListAdapter looks them up once per inflated row and
 * then reuses them through the row's tag. The constructor argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopMyOrderView;

public final class OrderItemHolder
{

    OrderItemHolder(WeShopMyOrderView weshopmyorderview)
    {
    }

    TextView titleText;
    ImageView icon;
    TextView priceText;
    TextView subtitleText;
    TextView dateText;
    TextView countText;
    TextView actionText1;
    TextView actionText2;
}
