/*
 * Runnable whose only step is refreshing the footer of the held friend-dynamic view.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopFriendDynamicView;

public final class FriendDynamicUpdateTask implements Runnable {

	private WeShopFriendDynamicView view;
	
	public FriendDynamicUpdateTask(WeShopFriendDynamicView view) {
		this.view = view;
	}

	public final void run() {
		WeShopFriendDynamicView.refreshFooter(this.view);
	}
}
