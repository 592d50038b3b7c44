package unnamed;

import cn.zhui.client3507056.view.WeiboDetailPageView;

public final class HtmlLoadRunnable implements Runnable {
	final WeiboDetailPageView view;
	public HtmlLoadRunnable(WeiboDetailPageView pageView) {
		this.view = pageView;
	}
	@Override
	public final void run() {				
		// The loading flag blocks overlapping loads; a run while one is in progress does nothing.
		if (!WeiboDetailPageView.isLoadingHtml(view)) {
			WeiboDetailPageView.setLoadingHtml(view, true);
			ApiClient.log("ZhuiDebug", "StartLoadingHtml");
			try {
				WeiboDetailPageView.setHtml(view, ApiClient.fetchHtml(WeiboDetailPageView.getContext(view), WeiboDetailPageView.getParams(view).itemId,
						WeiboDetailPageView.getParams(view).itemType, "", WeiboDetailPageView.getParams(view).extra,
						1, 0, "", "", 200, WeiboDetailPageView.getParams(view), true));
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				if (!WeiboDetailPageView.getPageData(view).detail.success) {
					PageResult result = WeiboDetailPageView.getPageData(view).detail;
					// The failed result is shown through the view's handler, not from this thread.
					WeiboDetailPageView.getHandler(view).post(new HtmlLoadResultRunnable(this, result));
				} else {
					WeiboDetailPageView.renderPage(view, WeiboDetailPageView.getContext(view), WeiboDetailPageView.getPageData(view).extra.pageNo);
					WeiboDetailPageView.setLoadingHtml(view, false);
					WeiboDetailPageView.getProgressDialog(view).dismiss();
				}
			} catch (Exception e) {
				// Any exception clears the flag and dismisses the dialog before posting the error,
				// so a later run can load again.
				e.printStackTrace();
				WeiboDetailPageView.setLoadingHtml(view, false);
				WeiboDetailPageView.getProgressDialog(view).dismiss();
				WeiboDetailPageView.getHandler(view).post(new ErrorDialogRunnable2(this, e));
			}
		}
	}
}
