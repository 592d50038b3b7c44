/*
 * Dialog button listener that closes the dialog, sets the pay list screen's result to its action
 * item's uiControl value and finishes that screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.PaylistActivity;

public final class PayDialogClickListener
  implements DialogInterface.OnClickListener
{
  private PaylistActivity paylistActivity;

  public PayDialogClickListener(PaylistActivity paramPaylistActivity)
  {
    this.paylistActivity = paramPaylistActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    // The result code comes from the action item, so the caller receives the same value as after a
    // successful payment in the result handler.
    this.paylistActivity.setResult(this.paylistActivity.actionItem.uiControl);
    this.paylistActivity.finish();
  }
}
