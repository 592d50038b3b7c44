/*
 * Holds one cart group's coupon choice, starting unchecked with selectedId -1 until
 * OrderCartItemListener stores a picked coupon.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopOrderCartView;

public final class CartSelection {
	
	public boolean checked = false;
	
	public int selectedId = -1;
	
	public int shopId;
	
	public CartSelection(WeShopOrderCartView cartView) {
	}

}
