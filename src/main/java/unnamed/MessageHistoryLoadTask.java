package unnamed;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

/**
 * Loads one page of chat history, 10 messages per page, off the UI thread; results reach the UI
 * only through the handler.
 */
public final class MessageHistoryLoadTask implements Runnable {
	
	final WeShopMessageHistroyListView listView;
	
	public MessageHistoryLoadTask(WeShopMessageHistroyListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void run() {
		// The flag is set before the request, so scroll and retry paths see a load in progress.
		WeShopMessageHistroyListView.setLoading(this.listView, true);
		// 从服务器加载消息记录
		try {
			WeShopMessageHistroyListView.setMessageResult(this.listView, ApiClient.getMessageHistory(WeShopMessageHistroyListView.getActivity(this.listView), WeShopMessageHistroyListView.getChatTarget(this.listView).sourceId, 10, WeShopMessageHistroyListView.getPage(this.listView)));
			// 请求失败时在主线程提示错误信息
			if (!WeShopMessageHistroyListView.getMessageResult(this.listView).status.success) {
				// The page was not shown: its number goes back and the load ends, so it can be asked
				// for again.
				WeShopMessageHistroyListView.setPage(this.listView, Math.max(1, WeShopMessageHistroyListView.getPage(this.listView) - 1));
				WeShopMessageHistroyListView.setLoading(this.listView, false);
				WeShopMessageHistroyListView.getHandler(this.listView).post(new MessageHistoryLoadFailure(this));
			} else {
				WeShopMessageHistroyListView.postUpdate(this.listView);
			}
		} catch (Exception e) {
			// The exception path lowers the page again and clears the loading flag here, because
			// MessageHistoryUpdater, which otherwise clears it, does not run.
			WeShopMessageHistroyListView.setPage(this.listView, Math.max(1, WeShopMessageHistroyListView.getPage(this.listView) - 1));
			WeShopMessageHistroyListView.setLoading(this.listView, false);
			WeShopMessageHistroyListView.getHandler(this.listView).post(new MessageHistoryLoadError(this, e));
		}
	}

}
