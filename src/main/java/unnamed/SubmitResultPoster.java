/*
 * Shows the server's status message for a failed submit on the UI thread, where SubmitTask posts
 * it through the order view's handler.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

final class SubmitResultPoster implements Runnable
{
	private SubmitTask task;
	private SubmitResult result;
	SubmitResultPoster(SubmitTask task, SubmitResult result)
	{
		this.task = task;
		this.result = result;
	}
	@Override
	public final void run()
	{
		WeShopOrderSubmitView.showMessage(task.outer.orderView, WeShopOrderSubmitView.getActivity(task.outer.orderView), result.status.message);
	}
}
