/*
 * Opens the friends' dynamics when a view on the user info screen is clicked, by running
 * LoadFriendDynamicTask on a fresh ActionItem whose only set field is its type.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class FriendDynamicClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	
	public FriendDynamicClickListener(WeShopUserInfoView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 262;
		// Starts the task with a new action of type 262, passing 1 and nulls for the other
		// arguments.
		new LoadFriendDynamicTask(WeShopUserInfoView.getActivity(view), actionItem, 1, null, null, null).execute();
	}
}
