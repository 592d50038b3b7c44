package unnamed;

import org.json.JSONObject;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopAroundView;

/**
 * 加载Around数据线程
 * 
 * @title AroundLoadTask
 */
public final class AroundLoadTask implements Runnable {
    private WeShopAroundView view;

    public AroundLoadTask(WeShopAroundView aroundView) {
        this.view = aroundView;
    }

    @Override
    public final void run() {
        // Set before the request, so the scroll listener does not start a second load in the
        // meantime.
        WeShopAroundView.setLoading(this.view, true);
        ShopListResult result;
        try {
            // With no category selected, id 0 is sent. The page size is 10 either way.
            if (WeShopAroundView.getSelectedCategory(this.view) != null) {
                BaseActivity activity = WeShopAroundView.getHostActivity(this.view);
                String url = WeShopAroundView.getPageItem(this.view).url;
            	result = (
                        ApiClient.getShopList( activity,
                                WeShopAroundView.getSelectedCategory(this.view).id,
                                WeShopAroundView.getKeyword(this.view),
                                WeShopAroundView.getPage(this.view), 10));
            } else {
                BaseActivity activity = WeShopAroundView.getHostActivity(this.view);
                String url = WeShopAroundView.getPageItem(this.view).url;
            	result = (
                        ApiClient.getShopList( activity, 0,
                                WeShopAroundView.getKeyword(this.view),
                                WeShopAroundView.getPage(this.view), 10));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failed request is shown as a failed page, with the network's message.
            result = new ShopListResult(new JSONObject());
            result.status = new PageResult();
            result.status.message = WeShopAroundView.getHostActivity(this.view).getString(R.string.network_error);
        }
        // The list changes on the UI thread alone, and only for the newest load: a district,
        // keyword or page asked for since has cleared the list for its own.
        final ShopListResult answer = result;
        WeShopAroundView.getHostActivity(this.view).runOnUiThread(() -> {
            if (!WeShopAroundView.isCurrentLoad(this.view, this))
                return;
            WeShopAroundView.setLoadResult(this.view, answer);
            // On success, page and count are updated and shops are appended to the existing list.
            // Callers clear it first when they want a fresh page 1. A failed page is asked for
            // again at the next scroll to the end.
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
            } else {
                WeShopAroundView.setPage(this.view, WeShopAroundView.getPage(this.view) - 1);
                WeShopAroundView.setLastItem(this.view, -1);
            }
            // The result is shown even when the status failed, so the UI task can show the error.
            new AroundLoadResultTask(this.view).run();
        });
    }
}
