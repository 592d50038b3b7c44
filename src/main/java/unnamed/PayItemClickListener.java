/*
 * Starts the payment flow for the row tapped in PayTypeAdapter. The flow depends on the row's
 * payType: it may check the network, show a loading dialog or check for a plugin before it runs
 * OrderPayTask with the activity's order ids. OrderPayTask later calls dismissProgressDialog once
 * the request returns. Types other than 1 to 5 do nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3507056.WeShopPayActivity;

final class PayItemClickListener implements View.OnClickListener 
{
	private PayTypeAdapter adapter;
	private int position;
	
	PayItemClickListener(PayTypeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		// position was captured when the row was built, so it indexes the same shared items list.
		switch (((PayItem)adapter.items.get(position)).payType) {
		case 1:
			// Type 1 proceeds only with a network connection and shows no loading dialog here.
			NetworkStatusChecker checker = new NetworkStatusChecker(adapter.payActivity);
			if (checker.isNetworkAvailable()) {
				new OrderPayTask(adapter.payActivity, WeShopPayActivity.getOrderIds(adapter.payActivity), WeShopPayActivity.getOrderId(adapter.payActivity), adapter.context, ((PayItem)adapter.items.get(position)).payType).execute();
			}
			break;
		// Types 2, 3 and 4 store a loading dialog on the activity before the task starts; 3 and 4
		// use the same message.
		case 2:
			WeShopPayActivity.setLoadingDialog(adapter.payActivity, ProgressDialog.show(adapter.payActivity, "", adapter.payActivity.getString(2131165265)));
			new OrderPayTask(adapter.payActivity, WeShopPayActivity.getOrderIds(adapter.payActivity), WeShopPayActivity.getOrderId(adapter.payActivity), adapter.context, ((PayItem)adapter.items.get(position)).payType).execute();
			break;
		case 3:
			WeShopPayActivity.setLoadingDialog(adapter.payActivity, ProgressDialog.show(adapter.payActivity, "", adapter.payActivity.getString(2131165396)));
			new OrderPayTask(adapter.payActivity, WeShopPayActivity.getOrderIds(adapter.payActivity), WeShopPayActivity.getOrderId(adapter.payActivity), adapter.context, ((PayItem)adapter.items.get(position)).payType).execute();
			break;
		case 4:
			WeShopPayActivity.setLoadingDialog(adapter.payActivity, ProgressDialog.show(adapter.payActivity, "", adapter.payActivity.getString(2131165396)));
			new OrderPayTask(adapter.payActivity, WeShopPayActivity.getOrderIds(adapter.payActivity), WeShopPayActivity.getOrderId(adapter.payActivity), adapter.context, ((PayItem)adapter.items.get(position)).payType).execute();
			break;
		// The plugin-check dialog is stored as the loading dialog, so dismissProgressDialog can
		// close it.
		case 5:
			WeShopPayActivity.setLoadingDialog(adapter.payActivity, WeShopPayActivity.showPluginCheckDialog(adapter.payActivity, adapter.payActivity, adapter.payActivity.getString(2131165738)));
			// With the plugin present, the check dialog is replaced by a loading dialog and
			// payment starts.
			if (WeShopPayActivity.isPluginInstalled(adapter.payActivity)) {
				adapter.payActivity.dismissProgressDialog();
				WeShopPayActivity.setLoadingDialog(adapter.payActivity, ProgressDialog.show(adapter.payActivity, "", adapter.payActivity.getString(2131165265)));
				new OrderPayTask(adapter.payActivity, WeShopPayActivity.getOrderIds(adapter.payActivity), WeShopPayActivity.getOrderId(adapter.payActivity), adapter.context, ((PayItem)adapter.items.get(position)).payType).execute();
			} else {
				// Without the plugin, the activity offers the download instead of paying.
				adapter.payActivity.offerPluginDownload();
			}
			break;
		}
	}
}
