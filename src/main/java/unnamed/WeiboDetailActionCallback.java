package unnamed;

import cn.zhui.client3507056.view.WeiboDetailPageView;

public final class WeiboDetailActionCallback implements
		Refreshable {
	
	private WeiboDetailPageView view;
	public WeiboDetailActionCallback(WeiboDetailPageView pageView) {
		this.view = pageView;
	}
	@Override
	public final void onAction() {		
		// Reloads the detail from the page data the view currently holds.
		WeiboDetailPageView.getContext(view).loadDetail(WeiboDetailPageView.getPageData(view));						
	}	
}
