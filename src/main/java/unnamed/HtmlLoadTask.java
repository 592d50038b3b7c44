package unnamed;

import cn.zhui.client3507056.view.CommodityDetailPageView;

public final class HtmlLoadTask implements Runnable {
	final CommodityDetailPageView view;
	public HtmlLoadTask(CommodityDetailPageView pageView) {
		view = pageView;
	}
	@Override
	public final void run() {
		// The loading flag stops a second run from fetching while one is in progress; it is cleared
		// once the fetch is over, so a reload can fetch again.
		if(!CommodityDetailPageView.isLoading(view)) {
			CommodityDetailPageView.setLoading(view, true);
			ApiClient.log("ZhuiDebug", "StartLoadingHtml");
			try {
				CommodityDetailPageView.setDetail(view, 
						ApiClient.getContentShow(CommodityDetailPageView.getActivity(view), CommodityDetailPageView.getCommodity(view).sourceId, 
						CommodityDetailPageView.getCommodity(view).actionType, "", CommodityDetailPageView.getCommodity(view).actionParam, 1, 0, "", "", 200, 
						CommodityDetailPageView.getCommodity(view),true));
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				CommodityDetailPageView.setLoading(view, false);
				// A failed page's status is posted to the handler to show. Otherwise the page is set
				// up and the dialog dismissed here.
				if(!CommodityDetailPageView.getDetail(view).pageResult.success) {
					final PageResult pageResult = CommodityDetailPageView.getDetail(view).pageResult;
					CommodityDetailPageView.getHandler(view).post(new UiUpdateTask(this, pageResult));
					return;
				}
				view.setUI(CommodityDetailPageView.getActivity(view), CommodityDetailPageView.getDetail(view).title);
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
