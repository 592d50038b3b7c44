/*
 * Dialog button handler that closes the dialog it belongs to, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeShopLogisticView;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {
  public DismissClickListener2(WeShopLogisticView view) {
    // empty
  }

  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
