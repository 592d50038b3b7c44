package unnamed;

import cn.zhui.client3507056.view.CommodityDetailPageView;

/**
 * Renders the fetched page result on the thread behind the view's handler.
 */
final class UiUpdateTask implements Runnable {

	private HtmlLoadTask task;
	private PageResult result;

	UiUpdateTask(HtmlLoadTask task1, PageResult pageResult1){
		task = task1;
		result = pageResult1;
	}
	@Override
	public final void run() {
		task.view.showFailure(CommodityDetailPageView.getActivity(task.view), result);
	}
}
