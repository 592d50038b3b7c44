/*
 * Starts loading the next, older page of history when the load-more row is tapped, unless a load
 * is already running.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

final class MessageHistoryRetryListener implements View.OnClickListener {
	
	private MessageHistoryAdapter adapter;
	
	MessageHistoryRetryListener(MessageHistoryAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View view) {
		// A tap while a load runs starts no second one.
		if (WeShopMessageHistroyListView.isLoading(adapter.listView)) {
			return;
		}
		// The flag is set before the thread starts, so a second tap that comes before the task
		// runs is also turned away.
		WeShopMessageHistroyListView.setLoading(adapter.listView, true);
		view.findViewById(2131361858).setVisibility(View.VISIBLE);
		// If the load fails, MessageHistoryLoadTask lowers the page again, so the next tap asks
		// for the same page.
		WeShopMessageHistroyListView.increasePage(adapter.listView);
		new Thread( WeShopMessageHistroyListView.getLoadTask(adapter.listView) ).start();
	}

}
