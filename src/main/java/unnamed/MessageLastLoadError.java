/*
 * Shows the message of an exception thrown while loading recent messages; MessageLastLoadTask
 * posts it through the list view's handler after resetting the page and loading flag.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopMessageLastListView;

final class MessageLastLoadError implements Runnable {
	
	private MessageLastLoadTask task;
	
	private Exception exception;
	
	MessageLastLoadError(MessageLastLoadTask task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}
	
	@Override
	public final void run() {
		WeShopMessageLastListView.showMessage(this.task.listView, WeShopMessageLastListView.getActivity(this.task.listView), this.exception.getMessage());
	}

}
