package unnamed;

import cn.zhui.client3507056.view.WeShopDetailPageView;

final class ViewRefreshTask implements Runnable {
    private SearchHistoryTask owner;
    private ApiResponse response;

    ViewRefreshTask(SearchHistoryTask owner, ApiResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        // Shows response.status.message on the page; this touches the UI, so it belongs on the main
        // thread.
        WeShopDetailPageView.showMessage(owner.host.view, WeShopDetailPageView.getActivity(owner.host.view), response.status.message);
    }
}
