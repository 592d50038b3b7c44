/*
 * Receives the city picker's reply and fills the address form with it. The returned list is stored
 * on the form. Its first three entries then fill the province, city and district labels and the
 * matching ids in ReceiverInfo. A shorter list fills only the leading levels and leaves the others
 * unchanged.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.view.WeShopReceiverAddressAddView;

public final class CityPickerResultListener implements ActivityResultListener {
	private WeShopReceiverAddressAddView view;

	public CityPickerResultListener(
			final WeShopReceiverAddressAddView formView) {
		this.view = formView;
	}

	@Override
	public final void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Replies to other requests, or with any result code other than 10000, leave the form
		// untouched. The data intent is read only after this check passes.
		if ((requestCode != 60234) || (resultCode != 10000)) {
			return;
		}
		WeShopReceiverAddressAddView.setCityList(view, data.getParcelableArrayListExtra("preCity"));

		// The picked list holds province, city and district in that order
		if (WeShopReceiverAddressAddView.getCityList(view) != null && WeShopReceiverAddressAddView.getCityList(view).size() > 0) {
			WeShopReceiverAddressAddView.getProvinceText(view).setText(WeShopReceiverAddressAddView.getCityList(view).get(0).name);
			WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId = WeShopReceiverAddressAddView.getCityList(view).get(0).id;
			// the province is the region that the order's shipping is priced by
			WeShopReceiverAddressAddView.getReceiverInfo(view).regionId = WeShopReceiverAddressAddView.getCityList(view).get(0).id;

			// Example: a list of two entries sets the province and the city, and districtId keeps
			// its old value. AddressSaveClickListener rejects the save if that value is 0.
			if (WeShopReceiverAddressAddView.getCityList(view).size() > 1) {
				WeShopReceiverAddressAddView.getCityText(view).setText(WeShopReceiverAddressAddView.getCityList(view).get(1).name);
				WeShopReceiverAddressAddView.getReceiverInfo(view).cityId = WeShopReceiverAddressAddView.getCityList(view).get(1).id;

				if (WeShopReceiverAddressAddView.getCityList(view).size() > 2) {
					WeShopReceiverAddressAddView.getDistrictText(view).setText(WeShopReceiverAddressAddView.getCityList(view).get(2).name);
					WeShopReceiverAddressAddView.getReceiverInfo(view).districtId = WeShopReceiverAddressAddView.getCityList(view).get(2).id;
				}
			}
		}

	}
}
