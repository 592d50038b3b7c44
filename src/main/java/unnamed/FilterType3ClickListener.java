/*
 * On a click, starts an order-list task for the user-info view's activity, asking for filter type
 * 3 under action type 232.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class FilterType3ClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	public FilterType3ClickListener(WeShopUserInfoView userInfoView) {
		this.view = userInfoView;
	}
	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 232;
		// The view's action type is set before the task is created and executed.
		WeShopUserInfoView.setActionType(view, 232);
		actionItem.actionParam = "FilterType=3";
		new MyOrderTask(WeShopUserInfoView.getActivity(view), actionItem,
				1, null, null, null).execute();
	}
}
