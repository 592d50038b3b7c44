/*
 * Shows a retry-or-finish alert for a failed detail load, with the exception's message as its
 * text. Retry starts loading again and finish closes the activity. Any exception while building or
 * showing the dialog is only printed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.CommodityDetailPageView;

final class ErrorDialogTask implements Runnable {
	final HtmlLoadTask task;
	private Exception error;
	ErrorDialogTask(HtmlLoadTask htmlloadtask, Exception exception){
		task = htmlloadtask;
		error = exception;
	}
	@Override
	public final void run(){
		try {
			new AlertDialog.Builder(CommodityDetailPageView.getActivity(task.view))
			.setIcon(R.drawable.msg)
			.setTitle(R.string.connect_err)
			.setMessage(error.getMessage())
			.setPositiveButton(R.string.connect_retry, new RetryOnClickListener(this))
			.setNegativeButton(R.string.connect_finish, new FinishOnClickListener(this))
			.show();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
