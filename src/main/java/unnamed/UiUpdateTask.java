/*
 * Posted by HtmlLoadTask when a fetched page reports failure. It shows that page result through
 * the view's showFailure, using the page's activity.
 */
package unnamed;

import cn.zhui.client3507056.view.CommodityDetailPageView;

final class UiUpdateTask implements Runnable {

	private HtmlLoadTask task;
	private PageResult result;

	UiUpdateTask(HtmlLoadTask loadTask, PageResult pageResult){
		task = loadTask;
		result = pageResult;
	}
	@Override
	public final void run() {
		task.view.showFailure(CommodityDetailPageView.getActivity(task.view), result);
	}
}
