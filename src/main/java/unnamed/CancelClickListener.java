package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeiboDetailPageView;

/**
 * Cancel closes the whole activity, not only the dialog.
 */
final class CancelClickListener
  implements DialogInterface.OnClickListener
{
  private ErrorDialogRunnable2 owner;

  CancelClickListener(ErrorDialogRunnable2 paramErrorDialogRunnable2)
  {
    this.owner = paramErrorDialogRunnable2;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    WeiboDetailPageView.getActivity(this.owner.owner.view).finish();
  }
}
