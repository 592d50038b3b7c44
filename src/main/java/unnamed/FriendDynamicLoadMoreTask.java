package unnamed;

import cn.zhui.client3507056.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadMoreTask implements Runnable{
	final WeShopFriendDynamicView view;
	
	public FriendDynamicLoadMoreTask(WeShopFriendDynamicView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		// 加载更多
		try {
			// Requests the page after the one stored in the view, with 20 items per page.
			FriendDynamicData page = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(this.view), WeShopFriendDynamicView.getCurrentPage(this.view) + 1, 20);

			// 读取成功
			if (page.status.success) {
				WeShopFriendDynamicView.setTotalPages(this.view, page.pageInfo.pageCount);
				WeShopFriendDynamicView.setCurrentPage(this.view, page.pageInfo.currentPage);

				// allLoaded is true exactly when the current page equals the total pages.
				if (WeShopFriendDynamicView.getCurrentPage(this.view) == WeShopFriendDynamicView.getTotalPages(this.view))
					WeShopFriendDynamicView.getListView(this.view).allLoaded = true;
				else
					WeShopFriendDynamicView.getListView(this.view).allLoaded = false;

				// Drops type 4 items whose payload content is null. The i-- keeps the index on the
				// element shifted into the removed slot.
				for (int i = 0; i < page.items.size(); i++) {
					if (page.items.get(i).type == 4 && page.items.get(i).payload.content == null) {
						page.items.remove(i);
						i--;
					}
				}
				// The append runs 2000 ms later on the view's handler.
				WeShopFriendDynamicView.getHandler(this.view).postDelayed(new FriendDynamicAppendTask(this, page),2000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


}
