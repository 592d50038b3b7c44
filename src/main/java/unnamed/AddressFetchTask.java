/*
 * Runs on a worker thread when the order already has a receiver. It loads address data through
 * ApiClient, then opens BaseActivity with action type 210 and that data, expecting a result under
 * request code 60234.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopOrderSubmitView;

final class AddressFetchTask implements Runnable
{
	private AddressPickClickListener parent;
	AddressFetchTask(AddressPickClickListener parent)
	{
		this.parent = parent;
	}
	@Override
	public final void run()
	{
		try
		{
			Context context = WeShopOrderSubmitView.getActivity(parent.orderView);
			AddressInfo addressInfo = ApiClient.getAddressInfo(context);
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(parent.orderView), BaseActivity.class);
			ActionItem action = new ActionItem();
			action.actionType = 210;
			intent.putExtra("ReceiverInfo", addressInfo);
			intent.putExtra("ActionItem", action);
			WeShopOrderSubmitView.getActivity(parent.orderView).startActivityForResult(intent, 60234);
			WeShopOrderSubmitView.getProgressDialog(parent.orderView).dismiss();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Dismissing here as well keeps the progress dialog from staying up when the fetch or
			// the launch throws.
			WeShopOrderSubmitView.getProgressDialog(parent.orderView).dismiss();
		}
	}
}
