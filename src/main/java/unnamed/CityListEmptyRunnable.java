/*
 * CityListLoader posts this to the main handler when the city list comes back with no data. When
 * run, it posts CityListErrorRunnable to the same handler.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopReceiverAddressAddView;

final class CityListEmptyRunnable implements Runnable {
    final CityListLoader loader;

    CityListEmptyRunnable(CityListLoader cityLoader) {
        this.loader = cityLoader;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.getMainHandler(loader.listener.view).post(new CityListErrorRunnable(this));
    }
}
