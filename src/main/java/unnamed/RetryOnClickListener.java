/*
 * Retry button of the load error dialog. It shows the page's progress dialog again, then starts
 * the page's load task on a new thread to repeat the fetch.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.CommodityDetailPageView;

final class RetryOnClickListener implements DialogInterface.OnClickListener
	{
		private ErrorDialogTask owner;
		RetryOnClickListener(ErrorDialogTask errorDialogTask){
			owner = errorDialogTask;
		}
		@Override
		public final void onClick(DialogInterface dialog, int which){
			CommodityDetailPageView.getProgressDialog(owner.task.view).show();
			(new Thread(CommodityDetailPageView.getLoadTask(owner.task.view))).start();
		}
	}
