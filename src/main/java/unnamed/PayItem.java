/*
 * One payment option: its label text and payType code. PayTypeAdapter uses the code to choose an
 * icon, and PayItemClickListener uses it to choose a flow.
 */
package unnamed;

import cn.zhui.client3507056.WeShopPayActivity;

public final class PayItem {
	//支付类型描述文本
	String label;
	//支付类型
	int payType;
	
	public PayItem(WeShopPayActivity activity, String label, int payType) {
		this.label = label;
		this.payType = payType;
	}
}
