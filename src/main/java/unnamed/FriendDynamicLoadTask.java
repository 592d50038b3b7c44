/*
 * Fetches page 1 of friend dynamics, 20 items per page, on the calling thread. It stores the total
 * and current page on the view and sets the list's allLoaded flag when the two match. The list
 * contents are replaced later by a FriendDynamicRefreshTask posted to the view's handler with a
 * 2000 ms delay. On a failed status nothing is posted, and any exception is only printed.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask implements Runnable {
	final WeShopFriendDynamicView view;

	public FriendDynamicLoadTask(WeShopFriendDynamicView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			FriendDynamicData page = ApiClient.getFriendDynamics(
					WeShopFriendDynamicView.getActivity(this.view), 1, 20);

			// 获取成功
			if (page.status.success) {
				WeShopFriendDynamicView.setTotalPages(this.view,
						page.pageInfo.pageCount);
				WeShopFriendDynamicView.setCurrentPage(this.view,
						page.pageInfo.currentPage);

				// allLoaded is true exactly when the current page equals the total pages.
				if (WeShopFriendDynamicView.getCurrentPage(this.view) == WeShopFriendDynamicView.getTotalPages(this.view))
					WeShopFriendDynamicView.getListView(this.view).allLoaded = true;
				else
					WeShopFriendDynamicView.getListView(this.view).allLoaded = false;

				WeShopFriendDynamicView.getHandler(this.view).postDelayed(new FriendDynamicRefreshTask(this, page),2000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
