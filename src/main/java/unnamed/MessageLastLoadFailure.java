/*
 * Passes the list view, its activity and the status message of the view's current message result
 * to the view's showMessage. The result is read when this runs, so it must be set by then.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopMessageLastListView;

/**
 * Shows the server's failure status message on the UI thread.
 */
final class MessageLastLoadFailure implements Runnable {
	
	private MessageLastLoadTask task;
	
	MessageLastLoadFailure(MessageLastLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		WeShopMessageLastListView.showMessage(this.task.listView, WeShopMessageLastListView.getActivity(this.task.listView), WeShopMessageLastListView.getMessageResult(this.task.listView).status.message);
	}

}
