/*
 * Dialog button handler that dismisses whichever dialog reports the click; the submit view
 * argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

public final class OrderDialogDismissListener implements android.content.DialogInterface.OnClickListener {
    public OrderDialogDismissListener(WeShopOrderSubmitView submitView) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
