/*
 * Closes the dialog it is attached to on any button press. The cart view passed to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeShopOrderCartView;

public final class CartDismissDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    public CartDismissDialogListener(WeShopOrderCartView cartView)
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
