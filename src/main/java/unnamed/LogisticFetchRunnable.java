/*
 * Fetches logistics details for the selected item and hands them to LogisticLoadTask on the
 * logistic view's handler.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopLogisticView;

final class LogisticFetchRunnable implements Runnable
{
	final LogisticItemClickListener listener;
	
	LogisticFetchRunnable(LogisticItemClickListener listener)
	{
		this.listener=listener;
	}
	
	@Override
	public final void run()
	{
		try {
			LogisticRequest request=ApiClient.getLogistic(WeShopLogisticView.getActivity(this.listener.view),this.listener.item.actionParam);
			// The dialog is dismissed before the result is posted. An exception also dismisses it,
			// so it closes on both paths.
			WeShopLogisticView.getLoadingDialog(this.listener.view).dismiss();
			WeShopLogisticView.getHandler(this.listener.view).post(new LogisticLoadTask(this,request));
		} catch (Exception e) {
			WeShopLogisticView.getLoadingDialog(this.listener.view).dismiss();
			e.printStackTrace();
		}
	}
}
