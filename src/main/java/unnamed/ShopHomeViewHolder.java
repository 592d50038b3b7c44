/*
 * Caches the widgets of one two-column shop row. ShopHomeAdapter.getView fills it once and keeps
 * it in the row's tag, so recycled rows skip findViewById. Each info layout gets the same computed
 * height as its image.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopShopHomeView;

public final class ShopHomeViewHolder
{
    LinearLayout leftContainer;
    ImageView leftImage;
    TextView leftTitle;
    TextView leftPrice;
    LinearLayout rightContainer;
    ImageView rightImage;
    TextView rightTitle;
    TextView rightPrice;
    RelativeLayout leftInfoLayout;
    RelativeLayout rightInfoLayout;
    
    ShopHomeViewHolder(WeShopShopHomeView homeView){}
}
