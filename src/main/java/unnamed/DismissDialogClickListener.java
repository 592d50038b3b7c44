/*
 * Click listener that closes the given dialog first and then refreshes the coupon activity, so the
 * refresh happens once the dialog is gone.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3507056.MyCouponActivity;

public final class DismissDialogClickListener implements View.OnClickListener
{
    private MyCouponActivity activity;
    private Dialog dialog;
    public DismissDialogClickListener(MyCouponActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        this.dialog.dismiss();
        MyCouponActivity.refresh(activity);
    }
}
