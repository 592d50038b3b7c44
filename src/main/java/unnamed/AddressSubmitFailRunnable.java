/*
 * AddressSubmitTask posts this to the main handler when adding an address fails. It shows the
 * status message from the add result through the form's showMessage.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopReceiverAddressAddView;

final class AddressSubmitFailRunnable implements Runnable {
    private AddressSubmitTask task;
    private AddressAddResult result;

    AddressSubmitFailRunnable(AddressSubmitTask task, AddressAddResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.showMessage(task.listener.view, WeShopReceiverAddressAddView.getBaseActivity(this.task.listener.view), this.result.status.message);
    }
}
