/*
 * Click listener whose only effect is to dismiss the dialog given at construction, whichever view
 * was clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3507056.MyCouponActivity;

public final class DialogDismissListener2
  implements View.OnClickListener
{
  private Dialog dialog;

  public DialogDismissListener2(MyCouponActivity activity, Dialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v)
  {
    this.dialog.dismiss();
  }
}
