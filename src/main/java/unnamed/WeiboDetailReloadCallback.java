package unnamed;

import cn.zhui.client3507056.view.WeiboDetailPageView;

public final class WeiboDetailReloadCallback implements DataCallback {
	private WeiboDetailPageView view;
	public WeiboDetailReloadCallback(WeiboDetailPageView pageView) {
		this.view = pageView;
	}
	@Override
	public final void onReload() {
		// Writes back the view's own context; nothing else changes here.
		WeiboDetailPageView.setContext(view, WeiboDetailPageView.getContext(view));
	}
}
