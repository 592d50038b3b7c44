/*
 * Passes the list view, its activity and the status message of the view's current message result
 * to the view's showMessage. The result is read when this runs, so it must be set by then.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

/**
 * Posted when the server answers with a non-success status; shows that status message.
 */
final class MessageHistoryLoadFailure implements Runnable {
	
	private MessageHistoryLoadTask task;
	
	MessageHistoryLoadFailure(MessageHistoryLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		WeShopMessageHistroyListView.showMessage(this.task.listView, WeShopMessageHistroyListView.getActivity(this.task.listView), WeShopMessageHistroyListView.getMessageResult(this.task.listView).status.message);
	}

}
