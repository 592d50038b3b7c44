/*
 * Shows the message of an exception thrown while loading history pages; MessageHistoryLoadTask
 * posts it through the list view's handler, so it runs on the handler's thread rather than the
 * loading thread.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

final class MessageHistoryLoadError implements Runnable {
	
	private MessageHistoryLoadTask task;
	
	private Exception exception;
	
	MessageHistoryLoadError(MessageHistoryLoadTask task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}
	
	@Override
	public final void run() {
		WeShopMessageHistroyListView.showMessage(this.task.listView, WeShopMessageHistroyListView.getActivity(this.task.listView), this.exception.getMessage());
	}

}
