/*
 * Closes the dialog it is attached to on any button press. The order view given to the constructor
 * is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeShopMyOrderView;

public final class OrderDismissDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    public OrderDismissDialogListener(WeShopMyOrderView weshopmyorderview)
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
