/*
 * Watches the shop list's scrolling: a positive scroll state hides the search cursor and restores
 * an empty box's hint and icon, and reaching the last row starts loading the next page.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopAroundView;

/**
 * Around列表的滚动监听
 * 
 * @title AroundScrollListener
 */
public final class AroundScrollListener implements ScrollListener {
    private WeShopAroundView view;

    public AroundScrollListener(WeShopAroundView aroundView) {
        this.view = aroundView;
    }

    @Override
    public final void onScroll(int firstVisible, int visibleCount, int totalCount) {
        ApiClient.log("ZhuiDebug",
                "listener.getScrollState()"
                        + WeShopAroundView.getScrollListener(this.view).getScrollState());
        if (WeShopAroundView.getScrollListener(this.view).getScrollState() > 0) {
            WeShopAroundView.getSearchEdit(this.view).setCursorVisible(false);
            if (WeShopAroundView.getSearchEdit(this.view).getText().toString().equals("")) {
                WeShopAroundView.getSearchEdit(this.view).setHint(R.string.inputkey);
                WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
            }
        }
        // 滚动到底部时加载下一页
        if ((visibleCount < totalCount) && (firstVisible + visibleCount == totalCount)
                && (firstVisible != WeShopAroundView.getLastItem(this.view))) {
            // lastItem is recorded even when no load starts, so repeated callbacks at the same
            // position do nothing; AroundLoadTask resets it to -1 after a failure so the same spot
            // retries. Example: 20 rows, 8 visible, first visible 12 gives 12 + 8 = 20, which
            // loads when page is below pageCount and no load is running.
            WeShopAroundView.setLastItem(this.view, firstVisible);
            if ((WeShopAroundView.getPage(this.view) < WeShopAroundView.getPageCount(this.view))
                    && (!WeShopAroundView.isLoading(this.view))) {
                WeShopAroundView.setRefreshing(this.view, false);
                WeShopAroundView.prepareNextPage(this.view);
                new Thread(WeShopAroundView.getLoadRunnable(this.view)).start();
            }
        }
    }

}
