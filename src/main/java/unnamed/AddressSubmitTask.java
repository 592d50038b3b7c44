/*
 * Does the background half of the address save started by AddressSaveClickListener. In add mode it
 * builds the add request URL itself and parses the reply into an AddressAddResult. In modify mode
 * it passes the ReceiverInfo to ApiClient.updateReceiver. On success it returns the ReceiverInfo
 * to the calling screen with result code 10003 for an add or 10001 for an update, then finishes
 * the activity. On failure it posts a message runnable to the main handler. The loading dialog is
 * dismissed on every path, including exceptions.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSubmitTask implements Runnable {
    final AddressSaveClickListener listener;

    AddressSubmitTask(AddressSaveClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public final void run() {
        try {
            PageResult updateResult;
            Intent intent;
            // The isModify flag decides whether the request is an add or an update.
            if (!WeShopReceiverAddressAddView.isModify(listener.view)) {
                BaseActivity activity = WeShopReceiverAddressAddView.getBaseActivity(listener.view);
                ReceiverInfo info = WeShopReceiverAddressAddView.getReceiverInfo(listener.view);
                // The typed values are URL-encoded; the ids are appended as they are. IsDefault is
                // sent as the text "true" or "false".
                String url = ApiUrlBuilder.getBaseUrl(activity, "") + "/weshop/user/WsReceiverAdd." + ApiUrlBuilder.extension
                        + "?Province=" + info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId
                        + "&postCode=" + URLEncoder.encode(info.postCode) + "&address=" + URLEncoder.encode(info.address)
                        + "&receiverName=" + URLEncoder.encode(info.name) + "&mobileNumber=" + URLEncoder.encode(info.mobile)
                        + "&areaCode=" + URLEncoder.encode(info.areaCode) + "&phoneNumber=" + URLEncoder.encode(info.phone) + "&phoneExt=" + URLEncoder.encode(info.phoneExt)
                        + "&IsDefault=" + info.isDefault + ApiUrlBuilder.getCommonParams(activity);
                AddressAddResult addResult = new AddressAddResult(HttpClient.request(activity, url, 0, true, false));
                if (addResult.status.success) {
                    intent = new Intent();
                    // The id from the server's reply is stored before the info goes into the
                    // intent, so the caller receives a record that carries its new id.
                    WeShopReceiverAddressAddView.getReceiverInfo(listener.view).id = addResult.id;
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(listener.view));
                    WeShopReceiverAddressAddView.getBaseActivity(listener.view).setResult(10003, intent);
                    WeShopReceiverAddressAddView.getBaseActivity(listener.view).finish();
                } else {
                    // Message display goes through the main handler because run executes on the
                    // worker thread.
                    WeShopReceiverAddressAddView.getMainHandler(listener.view).post(new AddressSubmitFailRunnable(this, addResult));
                }
            } else {
                updateResult = ApiClient.updateReceiver(WeShopReceiverAddressAddView.getBaseActivity(listener.view), WeShopReceiverAddressAddView.getReceiverInfo(listener.view));
                if (updateResult.success) {
                    intent = new Intent();
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(listener.view));
                    WeShopReceiverAddressAddView.getBaseActivity(listener.view).setResult(10001, intent);
                    WeShopReceiverAddressAddView.getBaseActivity(listener.view).finish();
                } else {
                    WeShopReceiverAddressAddView.getMainHandler(listener.view).post(new AddressSubmitMessageRunnable(this, updateResult));
                }
            }
            listener.view.loadingDialog.dismiss();
        } catch (Exception e) {
            listener.view.loadingDialog.dismiss();
            e.printStackTrace();
            // Any exception, from the network or from parsing, becomes a PageResult carrying a
            // resource string. The user then gets the same message path as a failed update.
            PageResult failed = new PageResult();
            failed.message = WeShopReceiverAddressAddView.getBaseActivity(listener.view).getString(2131165199);
            WeShopReceiverAddressAddView.getMainHandler(listener.view).post(new AddressSubmitMessageRunnable(this, failed));
        }
    }
}
