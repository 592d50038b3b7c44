/*
 * AddressSubmitTask posts this to the main handler to show a PageResult's message through the
 * form, both for a failed update and for the exception fallback.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopReceiverAddressAddView;

final class AddressSubmitMessageRunnable implements Runnable {
    private AddressSubmitTask task;
    private PageResult result;

    AddressSubmitMessageRunnable(AddressSubmitTask task, PageResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.showMessage(task.listener.view, WeShopReceiverAddressAddView.getBaseActivity(task.listener.view), result.message);
    }
}
