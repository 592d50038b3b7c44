/*
 * Applies a loaded page of recent messages on the list view: it hides the footer, appends the
 * page's items to the shared list, and on page 1 builds and sets a new MessageLastAdapter,
 * otherwise notifies the existing one.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopMessageLastListView;

public final class MessageLastUpdater implements Runnable {
	
	private WeShopMessageLastListView listView;
	
	public MessageLastUpdater(WeShopMessageLastListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void run() {
		// The footer is hidden before the empty check, so it also goes away when the page brings
		// no items.
		WeShopMessageLastListView.getFooterView(this.listView).setVisibility(View.GONE);
		if (WeShopMessageLastListView.getMessageResult(this.listView).items.size() > 0) {
			for (MessageLastItem messageLastItem : WeShopMessageLastListView.getMessageResult(this.listView).items) {
				WeShopMessageLastListView.getItems(this.listView).add(messageLastItem);
			}
			// Later pages are appended to the adapter already set; page 1 gets a new adapter over
			// the same list.
			if (WeShopMessageLastListView.getPage(this.listView) > 1) {
				WeShopMessageLastListView.getAdapter(this.listView).notifyDataSetChanged();
			} else {
				WeShopMessageLastListView.setAdapter(this.listView, new MessageLastAdapter(this.listView, WeShopMessageLastListView.getActivity(this.listView), WeShopMessageLastListView.getListFilter(this.listView), WeShopMessageLastListView.getItems(this.listView)));
				WeShopMessageLastListView.getListView(this.listView).setAdapter(WeShopMessageLastListView.getAdapter(this.listView));
			}
		}
		// The load has ended, and the page count lets the scroll ask for the next page.
		WeShopMessageLastListView.setLoading(this.listView, false);
		WeShopMessageLastListView.setPageCount(this.listView, WeShopMessageLastListView.getMessageResult(this.listView).pageInfo.pageCount);
	}

}
