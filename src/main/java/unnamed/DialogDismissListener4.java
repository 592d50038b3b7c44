/*
 * Click handler that dismisses the one dialog given at construction, whatever view was clicked;
 * the submit view is not kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

public final class DialogDismissListener4 implements android.view.View.OnClickListener {
    private Dialog dialog;

    public DialogDismissListener4(WeShopOrderSubmitView submitView, Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
