/*
 * Click handler that builds a fresh action of type 200009 aimed at the dynamic item's author and
 * dispatches it through DialogHelper.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class MessageClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendDynamicItem dynamic;
	
	public MessageClickListener(WeShopUserInfoView view, FriendDynamicItem dynamic) {
		this.view = view;
		this.dynamic = dynamic;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200009;
		// The uid is appended to a fixed prefix, e.g. uid 42 gives "&hpUid=42".
		actionItem.actionParam = "&hpUid=" + dynamic.user.uid;
		DialogHelper.handleAction(WeShopUserInfoView.getActivity(view), actionItem, null);
	}
}
