/*
 * When executed, starts a new thread that runs the detail view's load runnable, so the fetch
 * happens off the calling thread.
 */
package unnamed;

import cn.zhui.client3507056.view.WeiboDetailPageView;

public final class WeiboDetailReloadCallback implements DataCallback {
	private WeiboDetailPageView view;
	public WeiboDetailReloadCallback(WeiboDetailPageView pageView) {
		this.view = pageView;
	}
	@Override
	public final void execute() {
		// Loads the post again.
		new Thread(WeiboDetailPageView.getLoadRunnable(view)).start();
	}
}
