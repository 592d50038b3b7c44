package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class ActionClickListener3 implements View.OnClickListener {
	private WeShopUserInfoView view;
	public ActionClickListener3(WeShopUserInfoView userInfoView) {
		this.view = userInfoView;
	}
	@Override
	public final void onClick(View v) {
		// Opens a dialog for action type 241, recording that same value as the view's action type.
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 241;
		WeShopUserInfoView.setActionType(view, 241);
		DialogHelper.handleAction(WeShopUserInfoView.getActivity(view), actionItem, null);
	}
}
