package unnamed;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopAroundView;

/**
 * 加载Around数据线程
 * 
 * @title AroundLoadTask
 */
public final class AroundLoadTask implements Runnable {
    private WeShopAroundView view;

    public AroundLoadTask(WeShopAroundView a) {
        this.view = a;
    }

    @Override
    public final void run() {
        // Set before the request, so the scroll listener does not start a second load in the
        // meantime.
        WeShopAroundView.setLoading(this.view, true);
        try {
            // With no category selected, id 0 is sent. The page size is 10 either way.
            if (WeShopAroundView.getSelectedCategory(this.view) != null) {
                BaseActivity activity = WeShopAroundView.getHostActivity(this.view);
                String url = WeShopAroundView.getPageItem(this.view).url;
            	WeShopAroundView.setLoadResult(
                        this.view,
                        ApiClient.getShopList( activity,
                                WeShopAroundView.getSelectedCategory(this.view).id,
                                WeShopAroundView.getKeyword(this.view),
                                WeShopAroundView.getPage(this.view), 10));
            } else {
                BaseActivity activity = WeShopAroundView.getHostActivity(this.view);
                String url = WeShopAroundView.getPageItem(this.view).url;
            	WeShopAroundView.setLoadResult(
                        this.view,
                        ApiClient.getShopList( activity, 0,
                                WeShopAroundView.getKeyword(this.view),
                                WeShopAroundView.getPage(this.view), 10));
            }
            // On success, page and count are updated and shops are appended to the existing list.
            // Callers clear it first when they want a fresh page 1.
            if (WeShopAroundView.getLoadResult(this.view).status.success) {
            	WeShopAroundView.setPage(this.view, WeShopAroundView
                        .getLoadResult(this.view).pageInfo.currentPage);
            	WeShopAroundView.setPageCount(this.view, WeShopAroundView
                        .getLoadResult(this.view).pageInfo.pageCount);
                if ((WeShopAroundView.getLoadResult(this.view) != null)
                        && (WeShopAroundView.getLoadResult(this.view).shops.size() > 0))
                    for (int i = 0; i < WeShopAroundView
                            .getLoadResult(this.view).shops.size(); i++)
                    	WeShopAroundView.getShops(this.view).add(
                                WeShopAroundView.getLoadResult(this.view).shops.get(i));
            }
            // The result is posted even when the status failed, so the UI task can show the error.
            // An exception is only logged and skips the post, but ends the loading.
            WeShopAroundView.postLoadResult(this.view);
        } catch (Exception localException) {
            localException.printStackTrace();
            WeShopAroundView.setLoading(this.view, false);
        }
    }
}
