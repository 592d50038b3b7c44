package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopReceiverAddressAddView;

/**
 * Runs on a worker thread, so every message to the user is posted through the view's main handler.
 */
final class CityListLoader implements Runnable {
    final AddAddressClickListener listener;

    CityListLoader(AddAddressClickListener paramListener) {
        this.listener = paramListener;
    }

    @Override
    public final void run() {
        try {
            CityListResult cityListResult = ApiClient.getCityList(WeShopReceiverAddressAddView.getBaseActivity(listener.view), 1);
            // A failed status shows the server message. Success with data opens the picker at
            // level 0 with type 200005 and request code 60234, which CityPickerResultListener
            // checks. Success without data shows a fixed error.
            if (!cityListResult.status.success) {
                WeShopReceiverAddressAddView.getMainHandler(listener.view).post(new CityListShowRunnable(this, cityListResult));
            } else if (cityListResult.hasData) {
                Intent localIntent = new Intent(WeShopReceiverAddressAddView.getBaseActivity(listener.view), BaseActivity.class);
                Bundle localBundle = new Bundle();
                localBundle.putSerializable("cityListInfo", cityListResult);
                localBundle.putInt("level", 0);
                localIntent.putExtras(localBundle);
                ActionItem localActionItem = new ActionItem();
                localActionItem.actionType = 200005;
                localIntent.putExtra("ActionItem", localActionItem);
                WeShopReceiverAddressAddView.getBaseActivity(listener.view).startActivityForResult(localIntent, 60234);
            } else {
                WeShopReceiverAddressAddView.getMainHandler(listener.view).post(new CityListEmptyRunnable(this));
            }
            // The dialog is dismissed on every path, including exceptions.
            listener.view.loadingDialog.dismiss();
        } catch (Exception e) {
            listener.view.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }
}
