/*
 * Retry button of the load-error dialog. It shows the grid view's progress dialog again and reruns
 * its load runnable on a new thread, leaving the page number unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.CListGridImgTxtView;

final class RetryClickListener implements DialogInterface.OnClickListener
{
  private ErrorDialogRunnable dialog;
  RetryClickListener(ErrorDialogRunnable errorDialog){dialog = errorDialog;}
  @Override
  final public void onClick(DialogInterface dialogInterface, int which)
  {
	  CListGridImgTxtView.getProgressDialog(dialog.loader.view).show();
    new Thread(CListGridImgTxtView.getLoadRunnable(dialog.loader.view)).start();
  }
}
