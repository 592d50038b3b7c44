/*
 * Starts loading the next page of recent messages when the list is scrolled to its last row.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopMessageLastListView;

public final class MessageLastScrollListener implements ScrollListener {
	
	private WeShopMessageLastListView listView;
	
	public MessageLastScrollListener(WeShopMessageLastListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onScroll(int first, int visible, int total) {
		// The list must be longer than the screen and its last row visible: with 20 rows, 8
		// visible and first 12, 12 + 8 = 20 and a load can start.
		if (visible < total && visible + first == total) {
			// pageCount comes from the last MessageLastUpdater run, so once the last page is shown
			// no further load starts.
			if (WeShopMessageLastListView.getPage(this.listView) < WeShopMessageLastListView.getPageCount(this.listView) 
					&& !WeShopMessageLastListView.isLoading(this.listView) ) {
				// 更新页数
				WeShopMessageLastListView.increasePage(this.listView);
				// 显示加载提示
				WeShopMessageLastListView.getFooterView(this.listView).setVisibility(View.VISIBLE);
				// 从服务器加载下一页
				new Thread( WeShopMessageLastListView.getLoadTask(this.listView) ).start();
			}
		}
	}

}
