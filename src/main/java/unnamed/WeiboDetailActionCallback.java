package unnamed;

import cn.zhui.client3507056.view.WeiboDetailPageView;

public final class WeiboDetailActionCallback implements
		Refreshable {
	
	private WeiboDetailPageView view;
	public WeiboDetailActionCallback(WeiboDetailPageView pageView) {
		this.view = pageView;
	}
	@Override
	public final void refresh() {		
		// Loads the post again once the view holds its page data.
		WeiboDetailPageView.loadDetail(view, WeiboDetailPageView.getPageData(view));						
	}	
}
