/*
 * Shows an alert for a failed load, with the exception's message as its text. The positive button
 * reloads through RetryClickListener2, and the negative one closes the activity through
 * CancelClickListener; both reach the page view through owner.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3507056.view.WeiboDetailPageView;

final class ErrorDialogRunnable2
  implements Runnable
{
  final HtmlLoadRunnable owner;
  private Exception error;

  ErrorDialogRunnable2(HtmlLoadRunnable loadRunnable, Exception cause)
  {
    this.owner = loadRunnable;
    this.error = cause;
  }

  public final void run()
  {
    try
    {
      new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.owner.view)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new RetryClickListener2(this)).setNegativeButton(2131165225, new CancelClickListener(this)).show();
      return;
    }
    catch (Exception ex)
    {
      // A failure while building or showing the dialog is only logged, so no alert appears.
      ex.printStackTrace();
    }
  }
}
