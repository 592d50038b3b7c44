package unnamed;

import cn.zhui.client3507056.view.WeShopFriendDynamicView;

/**
 * Loads the first page of friend dynamics, 20 items, in the background.
 */
public final class FriendDynamicLoadTask implements Runnable {
	final WeShopFriendDynamicView view;

	public FriendDynamicLoadTask(WeShopFriendDynamicView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			FriendDynamicData page = ApiClient.getFriendDynamic(
					WeShopFriendDynamicView.getUserId(this.view), 1, 20);

			// 获取成功
			if (page.status.success) {
				WeShopFriendDynamicView.setTotalPages(this.view,
						page.page.totalPages);
				WeShopFriendDynamicView.setCurrentPage(this.view,
						page.page.currentPage);

				// hasMore is true exactly when the current page equals the total pages.
				if (WeShopFriendDynamicView.getCurrentPage(this.view) == WeShopFriendDynamicView.getTotalPages(this.view))
					WeShopFriendDynamicView.getLoadMoreState(this.view).hasMore = true;
				else
					WeShopFriendDynamicView.getLoadMoreState(this.view).hasMore = false;

				// The list refresh runs 2000 ms later on the view's handler. A failed status or an
				// exception posts nothing.
				WeShopFriendDynamicView.getHandler(this.view).postDelayed(new FriendDynamicRefreshTask(this, page),2000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
