/*
 * Starts loading the next page of orders when the list is scrolled to its last row, at most once
 * per first visible position.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopMyOrderView;

public final class MyOrderScrollListener implements ScrollListener {
	
	private WeShopMyOrderView orderView;
	
	public MyOrderScrollListener(WeShopMyOrderView orderView) {
		this.orderView = orderView;
	}

	@Override
	public final void onScroll(int first, int visible, int total) {
		if (visible < total && visible + first == total) {
			// The first visible position is stored before the page and loading checks, so reaching
			// the bottom during a load or on the last page retries only after that position
			// changes; e.g. after first 12 triggers, further events with first 12 are skipped.
			if (first != WeShopMyOrderView.getLastFirstVisible(this.orderView)) {
				// 更新滚动标记
				WeShopMyOrderView.setLastFirstVisible(this.orderView, first);
				if (WeShopMyOrderView.getPage(this.orderView) < WeShopMyOrderView.getPageCount(this.orderView) && !WeShopMyOrderView.isLoading(this.orderView) ) {
					// 更新页数
					WeShopMyOrderView.increasePage(this.orderView);
					// 显示加载提示
					WeShopMyOrderView.getFooterView(this.orderView).setVisibility(View.VISIBLE);
					// 从服务器加载下一页
					new Thread( WeShopMyOrderView.getLoadTask(this.orderView) ).start();
				}
			}
			
		}
	}

}
