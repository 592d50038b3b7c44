package unnamed;

import cn.zhui.client3507056.view.CommodityDetailPageView;

public final class HtmlLoadTask implements Runnable {
	final CommodityDetailPageView view;
	public HtmlLoadTask(CommodityDetailPageView pageView1) {
		view = pageView1;
	}
	@Override
	public final void run() {
		// The loading flag stops a second run from fetching while one is in progress. Only the
		// failure path clears it, so after success later runs do nothing.
		if(!CommodityDetailPageView.isLoading(view)) {
			CommodityDetailPageView.setLoading(view, true);
			ApiClient.log("ZhuiDebug", "StartLoadingHtml");
			try {
				CommodityDetailPageView.setContent(view, 
						ApiClient.fetchPage(CommodityDetailPageView.getActivity(view), CommodityDetailPageView.getCommodity(view).itemId, 
						CommodityDetailPageView.getCommodity(view).sellerId, "", CommodityDetailPageView.getCommodity(view).pageUrl, 1, 0, "", "", 200, 
						CommodityDetailPageView.getCommodity(view),true));
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				// When the images flag is false, rendering is posted to the handler. Otherwise the
				// title is set and the dialog dismissed here.
				if(!CommodityDetailPageView.getDetail(view).page.images) {
					final PageResult pageResult = CommodityDetailPageView.getDetail(view).page;
					CommodityDetailPageView.getHandler(view).post(new UiUpdateTask(this, pageResult));
					return;
				}
				view.setUI(CommodityDetailPageView.getActivity(view), CommodityDetailPageView.getDetail(view).header.pageTitle);
				CommodityDetailPageView.getProgressDialog(view).dismiss();
				return;
			}
			catch(Exception exception) {
				// Clear the flag first so a retry can fetch again.
				CommodityDetailPageView.setLoading(view, false);
				CommodityDetailPageView.getProgressDialog(view).dismiss();
				CommodityDetailPageView.getHandler(view).post(new ErrorDialogTask(this, exception));
				return;
			}
		}
	}//end method run
}
