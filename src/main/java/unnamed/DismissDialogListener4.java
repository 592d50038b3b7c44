/*
 * Click listener that only dismisses its own dialog. The home view passed to the constructor is
 * not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeShopShopHomeView;

public final class DismissDialogListener4
  implements DialogInterface.OnClickListener
{
  public DismissDialogListener4(WeShopShopHomeView homeView)
  {
  }

  public final void onClick(DialogInterface dialogInterface, int which)
  {
    dialogInterface.dismiss();
  }
}
