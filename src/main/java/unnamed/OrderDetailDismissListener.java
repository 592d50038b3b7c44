/*
 * Dialog button handler that dismisses the dialog reporting the click, whichever button it was;
 * the page argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeShopOrderDetailPage;

public final class OrderDetailDismissListener implements android.content.DialogInterface.OnClickListener {
    public OrderDetailDismissListener(WeShopOrderDetailPage orderDetailPage) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
