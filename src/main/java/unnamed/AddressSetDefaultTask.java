/*
 * Runs off the UI thread. It marks the detail view's receiver as the default and sends it with
 * ApiClient.updateReceiver. On success it sets a result and closes the screen; otherwise it
 * restores the flag and posts a failure message to the main handler.
 * AddressSetDefaultClickListener starts it after showing the loading dialog, which this task
 * dismisses.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.view.WeShopReceiverAddressDetailView;

final class AddressSetDefaultTask implements Runnable {
    final AddressSetDefaultClickListener listener;

    AddressSetDefaultTask(AddressSetDefaultClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public final void run() {
        // isDefault is set on the shared receiver before it is sent, and set back if the update
        // fails.
        boolean wasDefault = WeShopReceiverAddressDetailView.getReceiverInfo(listener.view).isDefault;
        WeShopReceiverAddressDetailView.getReceiverInfo(listener.view).isDefault = true;
        try {
            // The same receiver object the view holds is sent, so it already carries isDefault =
            // true.
            PageResult status = ApiClient.updateReceiver(WeShopReceiverAddressDetailView.getBaseActivity(listener.view), WeShopReceiverAddressDetailView.getReceiverInfo(listener.view));
            // A failure posts the message to the main thread. Success returns result code 10003
            // with an empty intent and closes the screen.
            if (!status.success) {
                WeShopReceiverAddressDetailView.getReceiverInfo(listener.view).isDefault = wasDefault;
                WeShopReceiverAddressDetailView.getMainHandler(listener.view).post(new AddressSetDefaultFailRunnable(this, status));
            } else {
                Intent data = new Intent();
                WeShopReceiverAddressDetailView.getBaseActivity(listener.view).setResult(10003, data);
                WeShopReceiverAddressDetailView.getBaseActivity(listener.view).finish();
            }
            // The dialog is dismissed on every path, including exceptions.
            WeShopReceiverAddressDetailView.getLoadingDialog(listener.view).dismiss();
        } catch (Exception ex) {
            // Dismissed first here, since the exception may have skipped the dismiss at the end of
            // the try block.
            WeShopReceiverAddressDetailView.getLoadingDialog(listener.view).dismiss();
            ex.printStackTrace();
            WeShopReceiverAddressDetailView.getReceiverInfo(listener.view).isDefault = wasDefault;
            // A new PageResult carries only the message, which is the one field the failure
            // runnable reads.
            PageResult failed = new PageResult();
            failed.message = WeShopReceiverAddressDetailView.getBaseActivity(listener.view).getString(2131165199);
            WeShopReceiverAddressDetailView.getMainHandler(listener.view).post(new AddressSetDefaultFailRunnable(this, failed));
        }
    }
}
