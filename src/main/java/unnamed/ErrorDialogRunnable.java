/*
 * Runnable posted to the view's handler after a page load throws. It shows an error alert carrying
 * the exception's message, with a retry button that reruns loading and an exit button that
 * finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.CListGridImgTxtView;

final class ErrorDialogRunnable implements Runnable {
	/**
	 * Package-visible so both dialog button listeners can reach the loader's view.
	 */
	final GridImgTxtLoader loader;
	
	private Exception error;
  
	ErrorDialogRunnable(GridImgTxtLoader loader, Exception error)
	{
		this.loader = loader;
	  this.error = error;
	}
  
	@Override
	final public void run()
	{
	  try
	  {
		  new AlertDialog.Builder(CListGridImgTxtView.getActivity(this.loader.view))
		  .setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.error)
	      .setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new RetryClickListener(this))
	      .setNegativeButton(R.string.exit, new FinishClickListener2(this)).show();
	      return;
	    }
	  catch (Exception e) {}
	}
}
