/*
 * Submits the order by passing the order info's action, with the view's activity, to
 * DialogHelper.handleAction. What runs depends on that action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

public final class SubmitOrderClickListener implements View.OnClickListener {
	private WeShopOrderSubmitView orderView;

	public SubmitOrderClickListener(WeShopOrderSubmitView orderView) {
		this.orderView = orderView;
	}

	@Override
	public void onClick(final View v) {
		DialogHelper.handleAction(WeShopOrderSubmitView.getActivity(orderView),
				WeShopOrderSubmitView.getOrderInfo(orderView).action, null);
	}
}
