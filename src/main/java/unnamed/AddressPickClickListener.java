/*
 * Handles a tap on the receiver area of the order view, showing the progress dialog first. When
 * the order has a receiver, AddressFetchTask runs on a new thread and dismisses the dialog.
 * Otherwise BaseActivity opens at once with action type 211, IsModify false and IsFirst true,
 * under request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopOrderSubmitView;

public final class AddressPickClickListener implements View.OnClickListener
{
	final WeShopOrderSubmitView orderView;

	public AddressPickClickListener(WeShopOrderSubmitView orderView)
	{
		this.orderView = orderView;
	}

	@Override
	public final void onClick(View v)
	{
		WeShopOrderSubmitView.getProgressDialog(orderView).show();

		if (WeShopOrderSubmitView.getOrderInfo(orderView).hasReceiver)
		{
			Thread thread = new Thread(new AddressFetchTask(this));
			thread.start();
		}
		else
		{
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(orderView), BaseActivity.class);
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);

			ActionItem action = new ActionItem();
			action.actionType = 211;

			intent.putExtra("ActionItem", action);
			WeShopOrderSubmitView.getActivity(orderView).startActivityForResult(intent, 60234);
			// The dialog is dismissed here because no worker thread takes over in this branch.
			WeShopOrderSubmitView.getProgressDialog(orderView).dismiss();
		}
	}
}
