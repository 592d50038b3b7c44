/*
 * Reloads the recent-message list from page 1 when a returning activity reports result code 60235;
 * other result codes and the request code are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.view.WeShopMessageLastListView;

public final class MessageLastActivityResultListener implements ActivityResultListener {
	
	private WeShopMessageLastListView listView;
	
	public MessageLastActivityResultListener(WeShopMessageLastListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 60235) {
			// Clearing the shared items and notifying the adapter empties the list at once; the
			// load then runs page 1, for which MessageLastUpdater builds a new adapter.
			WeShopMessageLastListView.getItems(this.listView).clear();
			WeShopMessageLastListView.getAdapter(this.listView).notifyDataSetChanged();
			WeShopMessageLastListView.setPage(this.listView, 1);
			new Thread( WeShopMessageLastListView.getLoadTask(this.listView) ).start();
		}
	}

}
