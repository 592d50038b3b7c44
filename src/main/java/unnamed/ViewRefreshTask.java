package unnamed;

import cn.zhui.client3507056.view.WeShopDetailPageView;

final class ViewRefreshTask implements Runnable {
    private SearchHistoryTask owner;
    private ApiResponse item;

    ViewRefreshTask(SearchHistoryTask owner, ApiResponse item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        // Shows item.status.message on the page; this touches the UI, so it belongs on the main
        // thread.
        WeShopDetailPageView.showMessage(owner.host.view, WeShopDetailPageView.getActivity(owner.host.view), item.status.message);
    }
}
