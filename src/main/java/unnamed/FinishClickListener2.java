/*
 * Exit button of the load-error dialog. It reaches the grid view through the dialog runnable's
 * loader and finishes that view's activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.CListGridImgTxtView;

final class FinishClickListener2 implements DialogInterface.OnClickListener
{
  private ErrorDialogRunnable dialog;
  FinishClickListener2(ErrorDialogRunnable errorDialog){dialog = errorDialog;}
  @Override
  final public void onClick(DialogInterface dialogInterface, int which)
  {
	  CListGridImgTxtView.getActivity(dialog.loader.view).finish();
  }
}
