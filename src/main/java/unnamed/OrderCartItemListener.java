/*
 * Applies the coupon picked in a dialog to one cart group and updates the order total. It records
 * the choice in that group's CartSelection, moves the coupon amount held by the cart view from the
 * group's old coupon to the new one, marks only the picked coupon as selected, refreshes the list
 * and closes the dialog. The total shown is goods minus coupons plus shipping, never below 0.00.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3507056.view.WeShopOrderCartView;

public final class OrderCartItemListener implements AdapterView.OnItemClickListener {
	
	private WeShopOrderCartView cartView;
	
	private int groupIndex;
	
	private Dialog dialog;
	
	public OrderCartItemListener(WeShopOrderCartView cartView, int groupIndex, Dialog dialog) {
		this.cartView = cartView;
		this.groupIndex = groupIndex;
		this.dialog = dialog;
	}
	
	@Override
	public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
		// 重新计算优惠金额
		if (this.cartView.couponGroups.get(Integer.valueOf(this.groupIndex)).get(index).type == 0) {
			// A picked entry of type 0 clears the group's choice; the else branch stores the
			// picked coupon's id and sets checked.
			this.cartView.cartSelections.get(this.groupIndex).selectedId = -1;
			this.cartView.cartSelections.get(this.groupIndex).checked = false;				
		} else {
			this.cartView.cartSelections.get(this.groupIndex).selectedId = this.cartView.couponGroups.get(this.groupIndex).get(index).id;
			this.cartView.cartSelections.get(this.groupIndex).checked = true;
		}
		
		for (int i = 0; i < this.cartView.couponGroups.get(this.groupIndex).size(); i++)
		{
			if (this.cartView.couponGroups.get(this.groupIndex).get(i).selected) {
				// Every selected coupon of nonzero type in the group is released before the pick
				// is applied, so picking the same coupon again releases and reapplies its amount.
				// amount.value is read with Double.parseDouble, which throws NumberFormatException
				// on text that is not a number.
				if (this.cartView.couponGroups.get(this.groupIndex).get(i).type != 0) WeShopOrderCartView.releaseCouponAmount(this.cartView, Double.parseDouble(this.cartView.couponGroups.get(Integer.valueOf(this.groupIndex)).get(i).amount.value));
			}
			this.cartView.couponGroups.get(this.groupIndex).get(i).selected = false;
		}
		if (this.cartView.couponGroups.get(this.groupIndex).get(index).type != 0) WeShopOrderCartView.applyCouponAmount(this.cartView, Double.parseDouble(this.cartView.couponGroups.get(Integer.valueOf(this.groupIndex)).get(index).amount.value));
		this.cartView.couponGroups.get(this.groupIndex).get(index).selected = true;
		
		// 重新绘制布局
		WeShopOrderCartView.getListAdapter(this.cartView)
		.notifyDataSetChanged();
		this.dialog.dismiss();
		// E.g. goods 100, coupons 20 and shipping 8 show 88.00; goods 10, coupons 15 and shipping
		// 0 give -5 and show 0.00.
		if (WeShopOrderCartView.getGoodsAmount(this.cartView) - WeShopOrderCartView.getCouponAmount(this.cartView) + WeShopOrderCartView.getShippingFee(this.cartView) > 0) {
			WeShopOrderCartView.getTotalText(this.cartView)
			.setText(WeShopOrderCartView.getPricePrefix(this.cartView) + String.format("%.2f", (WeShopOrderCartView.getGoodsAmount(this.cartView) - WeShopOrderCartView.getCouponAmount(this.cartView) + WeShopOrderCartView.getShippingFee(this.cartView))));
		} else {
			WeShopOrderCartView.getTotalText(this.cartView)
			.setText(WeShopOrderCartView.getPricePrefix(this.cartView) + String.format("%.2f", 0.00));
		}
	}

}
