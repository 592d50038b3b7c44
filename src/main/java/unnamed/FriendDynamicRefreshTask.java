/*
 * Replaces the view's item list with the first page's items, points the adapter at that list,
 * notifies it and refreshes the footer.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopFriendDynamicView;

final class FriendDynamicRefreshTask implements Runnable {
	private FriendDynamicLoadTask task;

	private FriendDynamicData page;

	FriendDynamicRefreshTask(FriendDynamicLoadTask task, FriendDynamicData page) {
		this.task = task;
		this.page = page;
	}

	public final void run() {
		// Total pages is overwritten with 1 here, replacing the page count the load task stored
		// before posting this task.
		WeShopFriendDynamicView.setTotalPages(this.task.view, 1);
		WeShopFriendDynamicView.getItems(this.task.view).clear();
		WeShopFriendDynamicView.addItems(this.task.view, this.page.items);

		WeShopFriendDynamicView.getAdapter(this.task.view).items = WeShopFriendDynamicView
				.getItems(this.task.view);
		WeShopFriendDynamicView.getAdapter(this.task.view)
				.notifyDataSetChanged();

		WeShopFriendDynamicView.refreshFooter(this.task.view);
	}
}
