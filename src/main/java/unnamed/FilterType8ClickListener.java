package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class FilterType8ClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	public FilterType8ClickListener(WeShopUserInfoView userInfoView) {
		this.view = userInfoView;
	}
	@Override
	public final void onClick(View v) {
		// Same as the other filter listeners, with FilterType=8; action type 232 is set before the
		// task starts.
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 232;
		WeShopUserInfoView.setActionType(view, 232);
		actionItem.actionParam = "FilterType=8";
		new MyOrderTask(WeShopUserInfoView.getActivity(view), actionItem,
				1, null, null, null).execute();
	}
}
