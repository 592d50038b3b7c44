/*
 * Shows a page result on the owner's detail view with that view's activity; the loader posts it to
 * the view's handler when a fetch fails.
 */
package unnamed;

import cn.zhui.client3507056.view.WeiboDetailPageView;

final class HtmlLoadResultRunnable implements Runnable {
	private HtmlLoadRunnable owner;
	private PageResult result;
	HtmlLoadResultRunnable(HtmlLoadRunnable htmlLoadRunnable, PageResult pageResult) {
		this.owner = htmlLoadRunnable;
		this.result = pageResult;
	}
	@Override
	public final void run() {
		owner.view.showResult(WeiboDetailPageView.getActivity(owner.view), result);
	}	
}
