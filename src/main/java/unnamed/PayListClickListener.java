/*
 * Handles a tap on a PayListAdapter row. Type 1 runs PayTask2 only when the network is available,
 * type 2 shows a progress dialog before running it, and any other type does nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3507056.PaylistActivity;

final class PayListClickListener implements View.OnClickListener {
	private PayListAdapter adapter;
	private int position;
	
	PayListClickListener(PayListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		switch (((PayListItem)adapter.items.get(position)).payType) {
		case 1:
			NetworkStatusChecker checker = new NetworkStatusChecker(adapter.payActivity);
			if (checker.isNetworkAvailable()) {
				new PayTask2(adapter.payActivity, adapter.payActivity.actionItem, adapter.context, ((PayListItem)adapter.items.get(position)).payType).execute();
			}
			break;
		case 2:
			PaylistActivity.setProgressDialog(adapter.payActivity, ProgressDialog.show(adapter.payActivity, "", adapter.payActivity.getString(2131165265)));
			new PayTask2(adapter.payActivity, adapter.payActivity.actionItem, adapter.context, ((PayListItem)adapter.items.get(position)).payType).execute();
			break;
		}
	}
}
