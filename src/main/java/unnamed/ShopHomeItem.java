/*
 * One two-column row for ShopHomeAdapter; a null right hides that half, and a null left gives no
 * row view.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopShopHomeView;

public final class ShopHomeItem
{
    public ShopItem left;
    public ShopItem right;

	public ShopHomeItem(WeShopShopHomeView homeView){}
}
