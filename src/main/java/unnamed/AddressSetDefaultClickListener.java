/*
 * On a tap, shows the detail view's loading dialog on the UI thread. It then starts a background
 * thread running AddressSetDefaultTask, which makes the shown receiver the default.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopReceiverAddressDetailView;

public final class AddressSetDefaultClickListener implements View.OnClickListener {
    /**
     * The task and its failure runnable reach the detail view through this field.
     */
    final WeShopReceiverAddressDetailView view;

    public AddressSetDefaultClickListener(WeShopReceiverAddressDetailView detailView) {
        this.view = detailView;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is shown here. AddressSetDefaultTask dismisses it after the request finishes or
        // fails.
        WeShopReceiverAddressDetailView.getLoadingDialog(view).show();
        new Thread(new AddressSetDefaultTask(this)).start();
    }
}
