package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeiboDetailPageView;

/**
 * Retry starts the view's load runnable on a new thread and shows the progress dialog again.
 */
final class RetryClickListener2
  implements DialogInterface.OnClickListener
{
  private ErrorDialogRunnable2 owner;

  RetryClickListener2(ErrorDialogRunnable2 paramErrorDialogRunnable2)
  {
    this.owner = paramErrorDialogRunnable2;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    new Thread(WeiboDetailPageView.getLoadRunnable(this.owner.owner.view)).start();
    WeiboDetailPageView.getProgressDialog(this.owner.owner.view).show();
  }
}
