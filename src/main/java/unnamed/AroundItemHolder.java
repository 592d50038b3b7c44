/*
 * Caches the photo and four text views of one shop row, filled once per inflated row by
 * AroundShopAdapter.createItemView.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3507056.component.RoundImageView;
import cn.zhui.client3507056.view.WeShopAroundView;

/**
 * item 持有器
 * 
 * @title AroundItemHolder
 */
public final class AroundItemHolder {
    RoundImageView photo;
    TextView badgeText;
    TextView titleText;
    TextView hoursText;
    TextView distanceText;

    public AroundItemHolder(WeShopAroundView aroundView) {
    }
}
