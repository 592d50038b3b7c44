/*
 * Click handler that only dismisses the dialog it was clicked in; the BaseActivity argument is
 * accepted but never stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.BaseActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener(BaseActivity owner) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
