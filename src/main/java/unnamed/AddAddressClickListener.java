/*
 * Shows the form's loading dialog, then fetches the city list on a new thread through
 * CityListLoader, which dismisses that dialog when it finishes.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopReceiverAddressAddView;

public final class AddAddressClickListener implements View.OnClickListener {
    final WeShopReceiverAddressAddView view;

    public AddAddressClickListener(WeShopReceiverAddressAddView formView) {
        this.view = formView;
    }

    @Override
    public final void onClick(View v) {
        this.view.loadingDialog.show();
        new Thread(new CityListLoader(this)).start();
    }
}
