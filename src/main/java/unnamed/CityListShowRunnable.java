/*
 * CityListLoader posts this to the main handler when the city list request reports failure. It
 * shows that result's status message through the form's showMessage.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopReceiverAddressAddView;

final class CityListShowRunnable implements Runnable {
    private CityListLoader loader;
    private CityListResult result;

    CityListShowRunnable(CityListLoader cityLoader, CityListResult listResult) {
        this.loader = cityLoader;
        this.result = listResult;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.showMessage(loader.listener.view, WeShopReceiverAddressAddView.getBaseActivity(loader.listener.view), result.status.message);
    }
}
