/*
 * Dialog button listener that just dismisses the dialog it belongs to, whichever button was
 * pressed; the view passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeShopAroundView;

/**
 * 关闭对话框的监听器
 * 
 * @title DismissDialogListener
 */
public final class DismissDialogListener implements
        DialogInterface.OnClickListener {

    public DismissDialogListener(WeShopAroundView aroundView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
