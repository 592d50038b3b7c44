/*
 * Ends the empty-list path by showing a fixed resource string through the form's showMessage. It
 * reaches the form through CityListEmptyRunnable, its loader and the loader's click listener.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopReceiverAddressAddView;

final class CityListErrorRunnable implements Runnable {
    private CityListEmptyRunnable emptyRunnable;

    CityListErrorRunnable(CityListEmptyRunnable emptyTask) {
        this.emptyRunnable = emptyTask;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.showMessage(emptyRunnable.loader.listener.view, WeShopReceiverAddressAddView.getBaseActivity(this.emptyRunnable.loader.listener.view), this.emptyRunnable.loader.listener.view.getResources().getString(2131165578));
    }
}
