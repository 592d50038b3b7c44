/*
 * Negative button of the load-error dialog. It reaches the detail page view through the error
 * runnable and its load runnable, then finishes that view's activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeiboDetailPageView;

final class CancelClickListener
  implements DialogInterface.OnClickListener
{
  private ErrorDialogRunnable2 owner;

  CancelClickListener(ErrorDialogRunnable2 runnable)
  {
    this.owner = runnable;
  }

  public final void onClick(DialogInterface dialogInterface, int which)
  {
    WeiboDetailPageView.getActivity(this.owner.owner.view).finish();
  }
}
