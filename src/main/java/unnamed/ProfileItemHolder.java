/*
 * Holds the widgets of one personal center profile row: title, value, subtitle and count labels, a
 * round avatar, a badge, an arrow and a divider. The constructor ignores the view passed in, so
 * every field starts null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.component.LayoutImageView;
import cn.zhui.client3507056.component.RoundImageView;
import cn.zhui.client3507056.view.WeShopPersonalCenterView;

public final class ProfileItemHolder {
    LinearLayout rowLayout;
    TextView titleText;
    RoundImageView avatarView;
    TextView valueText;
    LayoutImageView badgeView;
    ImageView arrowImage;
    TextView subtitleText;
    TextView countText;
    View divider;

    ProfileItemHolder(WeShopPersonalCenterView centerView) {
    }
}
