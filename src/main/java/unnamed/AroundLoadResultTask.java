/*
 * Applies a finished shop-list load to the screen; AroundLoadTask runs it on the UI thread after
 * storing the result in the view. On success it takes page numbers from the result's page info
 * when present, builds the shop adapter over the view's shared shop list on the first load and
 * only notifies it afterwards, then hands the result's extra info to the host activity. On failure
 * it shows the status message.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopAroundView;

/**
 * 加载Around数据任务
 * 
 * @title AroundLoadResultTask
 */
public final class AroundLoadResultTask implements Runnable {

    private WeShopAroundView view;

    public AroundLoadResultTask(WeShopAroundView aroundView) {
        this.view = aroundView;
    }

    @Override
    public final void run() {
        ApiClient.log("ZhuiDebug",
                "aroundShops.size()=" + WeShopAroundView.getShops(this.view).size());
        // The loading flag is cleared on every outcome. A failure shows the status message.
        WeShopAroundView.setLoading(this.view, false);
        if (WeShopAroundView.getLoadResult(this.view).status.success) {
            if (WeShopAroundView.getLoadResult(this.view).pageInfo != null) {
                WeShopAroundView.setPage(this.view, WeShopAroundView
                        .getLoadResult(this.view).pageInfo.currentPage);
                WeShopAroundView.setPageCount(this.view, WeShopAroundView
                        .getLoadResult(this.view).pageInfo.pageCount);
            }
            // The adapter is created lazily, so the list view has no adapter until the first
            // successful load; later loads only announce the appended shops.
            if (WeShopAroundView.getAdapter(this.view) == null) {
                WeShopAroundView.setAdapter(
                        this.view,
                        new AroundShopAdapter(this.view, WeShopAroundView.getHostActivity(this.view),
                                WeShopAroundView.getFilter(this.view),
                                WeShopAroundView.getShops(this.view),
                                WeShopAroundView.getShopListView(this.view)));
                WeShopAroundView.getShopListView(this.view).setAdapter(
                        WeShopAroundView.getAdapter(this.view));
            } else
                WeShopAroundView.getAdapter(this.view).notifyDataSetChanged();
            WeShopAroundView.getHostActivity(this.view).setExtraInfo(
                    WeShopAroundView.getLoadResult(this.view).extraInfo);
        } else
            WeShopAroundView.showError(this.view, WeShopAroundView.getHostActivity(this.view),
                    WeShopAroundView.getLoadResult(this.view).status.message);
    }
}
