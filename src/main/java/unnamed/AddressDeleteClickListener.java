package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopReceiverAddressDetailView;

public final class AddressDeleteClickListener implements View.OnClickListener {
    final WeShopReceiverAddressDetailView view;

    public AddressDeleteClickListener(WeShopReceiverAddressDetailView detailView) {
        this.view = detailView;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is shown here. AddressDeleteTask dismisses it after the request finishes or
        // fails.
        WeShopReceiverAddressDetailView.getLoadingDialog(view).show();
        new Thread(new AddressDeleteTask(this)).start();
    }
}
