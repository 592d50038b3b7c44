package unnamed;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

/**
 * Despite its name, this is posted when the server answers with a non-success status, and shows
 * that status message.
 */
final class MessageHistoryLoadSuccess implements Runnable {
	
	private MessageHistoryLoadTask task;
	
	MessageHistoryLoadSuccess(MessageHistoryLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		WeShopMessageHistroyListView.showMessage(this.task.listView, WeShopMessageHistroyListView.getActivity(this.task.listView), WeShopMessageHistroyListView.getMessageResult(this.task.listView).status.message);
	}

}
