/*
 * Holds the header and footer widget references for the personal center view. The constructor
 * ignores its argument, so the fields stay null until the caller assigns them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopPersonalCenterView;

public final class PersonalCenterHolder {
    LinearLayout headerLayout;
    ImageView avatarImage;
    ImageView badgeImage;
    TextView nameText;
    TextView phoneText;
    TextView levelText;
    TextView balanceText;
    LinearLayout footerLayout;

    PersonalCenterHolder(WeShopPersonalCenterView centerView) {
    }
}
