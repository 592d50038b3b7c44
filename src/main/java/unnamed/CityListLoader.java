/*
 * Fetches the city list on a worker thread started by AddAddressClickListener and chooses one of
 * three outcomes. A failed status posts CityListShowRunnable with the server message. A result
 * with data opens the picker screen. A successful but empty result posts CityListEmptyRunnable.
 * The loading dialog is dismissed in every case, including after an exception.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopReceiverAddressAddView;

final class CityListLoader implements Runnable {
    final AddAddressClickListener listener;

    CityListLoader(AddAddressClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public final void run() {
        try {
            CityListResult cityListResult = ApiClient.getCityList(WeShopReceiverAddressAddView.getBaseActivity(listener.view), 1);
            if (!cityListResult.status.success) {
                WeShopReceiverAddressAddView.getMainHandler(listener.view).post(new CityListShowRunnable(this, cityListResult));
            } else if (cityListResult.hasData) {
                Intent intent = new Intent(WeShopReceiverAddressAddView.getBaseActivity(listener.view), BaseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cityListInfo", cityListResult);
                // The whole result travels in the bundle as a Serializable under cityListInfo,
                // together with level 0. CityPickerResultListener reads the reply only when it
                // arrives with request code 60234 and result code 10000.
                bundle.putInt("level", 0);
                intent.putExtras(bundle);
                ActionItem actionItem = new ActionItem();
                actionItem.actionType = 200005;
                intent.putExtra("ActionItem", actionItem);
                WeShopReceiverAddressAddView.getBaseActivity(listener.view).startActivityForResult(intent, 60234);
            } else {
                WeShopReceiverAddressAddView.getMainHandler(listener.view).post(new CityListEmptyRunnable(this));
            }
            listener.view.loadingDialog.dismiss();
        } catch (Exception e) {
            listener.view.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }
}
