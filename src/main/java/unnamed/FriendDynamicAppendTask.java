/*
 * Runs after a load-more fetch: it appends the fetched page's items to the view's item list,
 * points the adapter at that list, notifies it and refreshes the footer.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopFriendDynamicView;

final class FriendDynamicAppendTask implements Runnable {
	private FriendDynamicLoadMoreTask task;

	private FriendDynamicData page;

	FriendDynamicAppendTask(FriendDynamicLoadMoreTask task, FriendDynamicData page) {
		this.task = task;
		this.page = page;
	}
	
	public final void run() {

		// An empty page skips addAll, but the adapter is still re-pointed and notified and the
		// footer refreshed.
		if (this.page.items.size() > 0)
			WeShopFriendDynamicView.getItems(this.task.view).addAll(
					this.page.items);
		WeShopFriendDynamicView.getAdapter(this.task.view).items = WeShopFriendDynamicView
				.getItems(this.task.view);

		WeShopFriendDynamicView.getAdapter(this.task.view)
				.notifyDataSetChanged();
		WeShopFriendDynamicView.refreshFooter(this.task.view);
	}
}
