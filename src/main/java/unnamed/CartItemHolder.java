/*
 * Holds the views of one shopping-cart row: icon, title, price, subtitle, count, action, status
 * and hint texts, header and footer layouts and a badge icon; the constructor keeps nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopCartView;

/**
 * 购物车列表的item holder
 */
public final class CartItemHolder
{

	public ImageView icon;
	public TextView titleText;
	public TextView priceText;
	public TextView subtitleText;
	public TextView countText;
	TextView actionText;
	TextView statusText;
	TextView hintText;
	public LinearLayout headerLayout;
	LinearLayout footerLayout;
	ImageView badgeIcon;
	
	public CartItemHolder(WeShopCartView cartView)
	{
	}
	
}
