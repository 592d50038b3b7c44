/*
 * Checks the add-address form and then submits it. Checking stops at the first missing value and
 * shows a toast. Each field that passes is copied into the view's ReceiverInfo before the next
 * check, so a failed save leaves the earlier fields already stored. When every check passes, it
 * builds the full address, sets the default flag and runs AddressSubmitTask on a new thread while
 * the loading dialog shows.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener implements View.OnClickListener {
    final WeShopReceiverAddressAddView view;

    public AddressSaveClickListener(WeShopReceiverAddressAddView formView) {
        this.view = formView;
    }

    @Override
    public final void onClick(View v) {
        // A zero id marks a level not yet chosen. If the picker returned only a province and a
        // city, districtId keeps its earlier value, and a 0 there stops the save.
        if ((WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId == 0) || (WeShopReceiverAddressAddView.getReceiverInfo(view).cityId == 0) || (WeShopReceiverAddressAddView.getReceiverInfo(view).districtId == 0)) {
            Toast.makeText(WeShopReceiverAddressAddView.getBaseActivity(view), R.string.weshop_please_choice_province, Toast.LENGTH_SHORT).show();
            return;
        }
        // These are length checks only, so text made of spaces passes.
        if (WeShopReceiverAddressAddView.getAddressEdit(view).getText().length() == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.getBaseActivity(view), R.string.weshop_address_info_null, Toast.LENGTH_SHORT).show();
            return;
        }

        WeShopReceiverAddressAddView.getReceiverInfo(view).address = WeShopReceiverAddressAddView.getAddressEdit(view).getText().toString();
        if (WeShopReceiverAddressAddView.getNameEdit(view).getText().length() == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.getBaseActivity(view), R.string.weshop_receiver_name_null, Toast.LENGTH_SHORT).show();
            return;
        }

        WeShopReceiverAddressAddView.getReceiverInfo(view).name = WeShopReceiverAddressAddView.getNameEdit(view).getText().toString();
        if (WeShopReceiverAddressAddView.getMobileEdit(view).getText().length() == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.getBaseActivity(view), R.string.weshop_mobile_number_null, Toast.LENGTH_SHORT).show();
            return;
        }

        WeShopReceiverAddressAddView.getReceiverInfo(view).mobile = WeShopReceiverAddressAddView.getMobileEdit(view).getText().toString();
        if (WeShopReceiverAddressAddView.getPostCodeEdit(view).getText().length() == 0) {
            Toast.makeText(WeShopReceiverAddressAddView.getBaseActivity(view), R.string.weshop_mail_number_null, Toast.LENGTH_SHORT).show();
            return;
        }

        WeShopReceiverAddressAddView.getReceiverInfo(view).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(view).getText().toString();
        // Example: province text A, city text B, district text C and address "No. 5" give "A B C
        // No. 5". The names come from the text views, not from the ids.
        WeShopReceiverAddressAddView.getReceiverInfo(view).fullAddress = (WeShopReceiverAddressAddView.getProvinceText(view).getText() + " " + WeShopReceiverAddressAddView.getCityText(view).getText() + " " + WeShopReceiverAddressAddView.getDistrictText(view).getText() + " " + WeShopReceiverAddressAddView.getReceiverInfo(view).address);
        WeShopReceiverAddressAddView.getReceiverInfo(view).isDefault = WeShopReceiverAddressAddView.isDefaultAddress(view);
        view.loadingDialog.show();
        new Thread(new AddressSubmitTask(this)).start();
    }
}
