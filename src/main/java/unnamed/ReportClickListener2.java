package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class ReportClickListener2 implements View.OnClickListener {
	private WeShopUserInfoView view;
	
	public ReportClickListener2(WeShopUserInfoView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 262;
		// Runs a new action of type 262 (the friend dynamics) through the dispatcher.
		DialogHelper.handleAction(WeShopUserInfoView.getActivity(view), actionItem, null);
	}
}
