package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

/**
 * Loads older history pages when the list is scrolled to the top.
 */
public final class HistoryScrollListener implements AbsListView.OnScrollListener {
  private WeShopMessageHistroyListView list;

  public HistoryScrollListener(WeShopMessageHistroyListView view) {
    this.list = view;
  }

  public final void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    // 用户滚动到顶部，加载更多
    if (WeShopMessageHistroyListView.getPage(list) < WeShopMessageHistroyListView
        .getPageCount(list)) { // 尚未到最后一页
      if (!WeShopMessageHistroyListView.isLoading(list)) { // 不在更新中
        // Only at the top, while pages remain and no load is running. setLoading comes before the
        // thread starts, so repeated onScroll calls start no second load; the next older page is
        // asked for.
        if (firstVisibleItem == 0) {
          WeShopMessageHistroyListView.setLoading(list, true);
          WeShopMessageHistroyListView.increasePage(list);
          new Thread(WeShopMessageHistroyListView.getLoadTask(list))
              .start();
        }
      }
    }
  }

  public final void onScrollStateChanged(AbsListView view, int scrollState) {
  }
}
