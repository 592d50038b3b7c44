/*
 * Fetches a post's detail page on a background thread and hands the outcome to the detail view. A
 * loading flag on the view stops a second run while one is in progress, and every outcome clears
 * it and dismisses the progress dialog. Success renders the current page from this thread, while a
 * failed status or an exception is posted to the view's UI handler as a result or error runnable.
 */
package unnamed;

import cn.zhui.client3507056.view.WeiboDetailPageView;

public final class HtmlLoadRunnable implements Runnable {
	final WeiboDetailPageView view;
	public HtmlLoadRunnable(WeiboDetailPageView pageView) {
		this.view = pageView;
	}
	@Override
	public final void run() {				
		// A run that finds the flag already set returns at once and does nothing.
		if (!WeiboDetailPageView.isLoadingHtml(view)) {
			WeiboDetailPageView.setLoadingHtml(view, true);
			ApiClient.log("ZhuiDebug", "StartLoadingHtml");
			try {
				WeiboDetailPageView.setPageData(view, ApiClient.fetchWeiboDetail(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getParams(view).sourceId,
						WeiboDetailPageView.getParams(view).actionType, "", WeiboDetailPageView.getParams(view).actionParam,
						1, 0, "", "", 200, WeiboDetailPageView.getParams(view), true));
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				if (!WeiboDetailPageView.getPageData(view).status.success) {
					PageResult result = WeiboDetailPageView.getPageData(view).status;
					// A failed status clears the flag, so that its retry can load again; the failed
					// result is shown through the view's handler, not from this thread.
					WeiboDetailPageView.setLoadingHtml(view, false);
					WeiboDetailPageView.getProgressDialog(view).dismiss();
					WeiboDetailPageView.getUiHandler(view).post(new HtmlLoadResultRunnable(this, result));
				} else {
					WeiboDetailPageView.renderPage(view, WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getPageData(view).pageInfo.currentPage);
					WeiboDetailPageView.setLoadingHtml(view, false);
					WeiboDetailPageView.getProgressDialog(view).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				WeiboDetailPageView.setLoadingHtml(view, false);
				WeiboDetailPageView.getProgressDialog(view).dismiss();
				WeiboDetailPageView.getUiHandler(view).post(new ErrorDialogRunnable2(this, e));
			}
		}
	}
}
