/*
 * Retry button of the load-error dialog. It starts the detail page's load runnable on a fresh
 * thread and shows the page's progress dialog again.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeiboDetailPageView;

final class RetryClickListener2
  implements DialogInterface.OnClickListener
{
  private ErrorDialogRunnable2 owner;

  RetryClickListener2(ErrorDialogRunnable2 dialogRunnable)
  {
    this.owner = dialogRunnable;
  }

  public final void onClick(DialogInterface dialogInterface, int which)
  {
    new Thread(WeiboDetailPageView.getLoadRunnable(this.owner.owner.view)).start();
    WeiboDetailPageView.getProgressDialog(this.owner.owner.view).show();
  }
}
