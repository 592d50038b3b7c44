/*
 * Loads one page of recent messages, 20 per page, on a worker thread and hands the result to the
 * list view. On success it calls postUpdate; on a failed status or an exception it lowers the page
 * number, clears the loading flag and posts MessageLastLoadFailure or MessageLastLoadError through
 * the list view's handler.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopMessageLastListView;

public final class MessageLastLoadTask implements Runnable {
	
	final WeShopMessageLastListView listView;
	
	public MessageLastLoadTask(WeShopMessageLastListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void run() {
		// The flag is set at the start so the scroll listener starts no second load while this one
		// runs.
		WeShopMessageLastListView.setLoading(this.listView, true);
		// 从服务器加载消息记录
		try {
			WeShopMessageLastListView.setMessageResult(this.listView, ApiClient.getRecentMessages(WeShopMessageLastListView.getActivity(this.listView), 20, WeShopMessageLastListView.getPage(this.listView)));
			// 请求失败时在主线程提示错误信息
			if (!WeShopMessageLastListView.getMessageResult(this.listView).status.success) {
				// A non-success server status shows its message. The page was not shown: its number goes
				// back and the load ends.
				WeShopMessageLastListView.setPage(this.listView, Math.max(1, WeShopMessageLastListView.getPage(this.listView) - 1));
				WeShopMessageLastListView.setLoading(this.listView, false);
				WeShopMessageLastListView.getHandler(this.listView).post(new MessageLastLoadFailure(this));
			} else {
				WeShopMessageLastListView.postUpdate(this.listView);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Math.max keeps the page at least 1: a failed page 3 goes back to 2 and a failed page
			// 1 stays 1, so the next scroll asks for the same page again.
			WeShopMessageLastListView.setPage(this.listView, Math.max(1, WeShopMessageLastListView.getPage(this.listView) - 1));
			WeShopMessageLastListView.setLoading(this.listView, false);
			WeShopMessageLastListView.getHandler(this.listView).post(new MessageLastLoadError(this, e));
		}
	}

}
