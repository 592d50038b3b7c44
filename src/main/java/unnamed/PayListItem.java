/*
 * One row of PaylistActivity's payment list: label text plus a payType code that picks the icon
 * and the click flow.
 */
package unnamed;

import cn.zhui.client3507056.PaylistActivity;

public final class PayListItem {
	//支付类型描述文本
	String label;
	//支付类型
	int payType;
	
	public PayListItem(PaylistActivity activity, String label, int payType) {
		this.label = label;
		this.payType = payType;
	}
}
