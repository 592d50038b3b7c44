/*
 * Merges a loaded page of message history into the shown list and refreshes the ListView. It drops
 * the old load-more row, inserts the new messages above the existing ones, blanks times under 20
 * minutes apart, adds a new load-more row when more pages remain, then clears the loading flag and
 * stores the page and record counts. It changes the adapter and selection, so it must run on the
 * thread that owns the ListView.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

import java.text.ParseException;

public final class MessageHistoryUpdater implements Runnable {
	
	private WeShopMessageHistroyListView listView;
	
	public MessageHistoryUpdater(WeShopMessageHistroyListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		// A load-more row at the top is removed first, so it does not end up between the older
		// rows and the new batch.
		if (WeShopMessageHistroyListView.getMessages(this.listView).size() > 0 && WeShopMessageHistroyListView.getMessages(this.listView).get(0).id == 0) {
			WeShopMessageHistroyListView.getMessages(this.listView).remove(0);
		}
		if (WeShopMessageHistroyListView.getMessageResult(this.listView).messages.size() > 0) {
			// 首次加载时记录消息时间
			if (WeShopMessageHistroyListView.getPage(this.listView) == 1) {
				// previousTime is the reference for the gap check below and is set only on page 1,
				// so later pages keep comparing from the last message of the page before.
				WeShopMessageHistroyListView.setPreviousTime(this.listView, WeShopMessageHistroyListView.getMessageResult(this.listView).messages.get(0).time);
				WeShopMessageHistroyListView.setLastTime(this.listView, WeShopMessageHistroyListView.getMessageResult(this.listView).messages.get(0).time);
			}
			// 解析加载的数据，并合并展示数据
			for (int i = 0; i < WeShopMessageHistroyListView.getMessageResult(this.listView).messages.size(); i++) {
				MessageHistoryItem item = WeShopMessageHistroyListView.getMessageResult(this.listView).messages.get(i);
				try {
					// The gap is previousTime minus the item time in whole minutes; e.g. 10:40
					// against 10:15 gives 25 and the time stays, while against 10:30 it gives 10
					// and the time is cleared.
					long timeSpace = ( WeShopMessageHistroyListView.getDateFormat(this.listView).parse(WeShopMessageHistroyListView.getPreviousTime(this.listView)).getTime() - WeShopMessageHistroyListView.getDateFormat(this.listView).parse(item.time).getTime() ) / 1000 / 60;
					WeShopMessageHistroyListView.setPreviousTime(this.listView, item.time);
					if (timeSpace < 20) {
						// 20分钟内不展示时间
						item.time = "";
					}
				} catch (ParseException e) {
					// On a parse error the stack trace is printed, the item keeps its time, and
					// previousTime is not moved to it.
					e.printStackTrace();
				}
				// Each message goes in at index 0, so a batch [a, b, c] over [x] becomes [c, b, a,
				// x].
				WeShopMessageHistroyListView.getMessages(this.listView).add(0, WeShopMessageHistroyListView.getMessageResult(this.listView).messages.get(i));
			}
			// 是否还有更多消息
			if (WeShopMessageHistroyListView.getMessageResult(this.listView).pageInfo.pageCount > WeShopMessageHistroyListView.getPage(this.listView)) {
				// A blank item is added at the top as the load-more row; with an id of 0,
				// MessageHistoryAdapter draws it that way and the next run removes it first.
				MessageHistoryItem item = new MessageHistoryItem();
				WeShopMessageHistroyListView.getMessages(this.listView).add(0, item);
			}
			// 渲染界面，滚动至适当位置
			if (WeShopMessageHistroyListView.getPage(this.listView) > 1) {
				this.listView.adapter = (MessageHistoryAdapter) WeShopMessageHistroyListView.getListView(this.listView).getAdapter();
				this.listView.adapter.items = WeShopMessageHistroyListView.getMessages(this.listView);
				this.listView.adapter.notifyDataSetChanged();
				// Selecting position messages.size() keeps the reader near where they were: with
				// 10 new messages and no load-more row, position 10 is the old top message; with
				// one, it is the last new message.
				WeShopMessageHistroyListView.getListView(this.listView).setSelection(WeShopMessageHistroyListView.getMessageResult(this.listView).messages.size());
			} else {
				this.listView.adapter = new MessageHistoryAdapter(this.listView, WeShopMessageHistroyListView.getActivity(this.listView), WeShopMessageHistroyListView.getMessages(this.listView));
				WeShopMessageHistroyListView.getListView(this.listView).setAdapter(this.listView.adapter);
				// On page 1 the selection goes to getCount(), jumping to the last row.
				WeShopMessageHistroyListView.getListView(this.listView).setSelection(this.listView.adapter.getCount());
			}
		}
		// These run whether or not the page held messages, so the loading flag is cleared here in
		// both cases.
		WeShopMessageHistroyListView.setLoading(this.listView, false);
		WeShopMessageHistroyListView.setPageCount(this.listView, WeShopMessageHistroyListView.getMessageResult(this.listView).pageInfo.pageCount);
		WeShopMessageHistroyListView.setTotalCount(this.listView, WeShopMessageHistroyListView.getMessageResult(this.listView).pageInfo.recordCount);
	}

}
