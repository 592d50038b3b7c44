/*
 * Opens the edit screen for the shown receiver address by launching BaseActivity with request code
 * 60234, passing the receiver info, an IsModify flag set to true and an action item of type 213.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopReceiverAddressDetailView;

public final class AddressEditClickListener implements View.OnClickListener {
    private WeShopReceiverAddressDetailView view;

    public AddressEditClickListener(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        WeShopReceiverAddressDetailView.getLoadingDialog(view).show();
        Intent intent = new Intent(WeShopReceiverAddressDetailView.getBaseActivity(view),
                BaseActivity.class);
        intent.putExtra("IsModify", true);
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(view));
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 213;
        intent.putExtra("ActionItem", actionItem);
        WeShopReceiverAddressDetailView.getBaseActivity(view).startActivityForResult(intent, 60234);
        // The dialog is dismissed as soon as the launch call returns, so it only covers building
        // and starting the intent.
        WeShopReceiverAddressDetailView.getLoadingDialog(view).dismiss();
    }
}
