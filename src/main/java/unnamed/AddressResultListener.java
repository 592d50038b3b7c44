package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

public final class AddressResultListener implements ActivityResultListener
{
	final WeShopOrderSubmitView orderView;

	public AddressResultListener(WeShopOrderSubmitView orderView)
	{
		this.orderView = orderView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request 60234 with result 10002 or 10003 carries a receiver. data must then be
		// non-null, since the extra is read from it directly.
		if ((requestCode == 60234) && ((resultCode == 10002) || (resultCode == 10003)))
		{
			ReceiverInfo info = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");

			if (info != null)
			{
				WeShopOrderSubmitView.getReceiverLayout(orderView).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getReceiverNameText(orderView).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getReceiverPhoneText(orderView).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getReceiverAddressText(orderView).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getNoReceiverView(orderView).setVisibility(View.GONE);

				WeShopOrderSubmitView.getReceiverNameText(orderView).setText(info.name);
				WeShopOrderSubmitView.getReceiverPhoneText(orderView).setText(info.phone);
				WeShopOrderSubmitView.getReceiverAddressText(orderView).setText(info.address);
				// Stored before the refresh starts, because AddressRefreshTask reads the receiver
				// id for its price query. The order then has this receiver, also when it is the
				// first one, so submit takes it and the next pick lists the receivers.
				WeShopOrderSubmitView.setReceiverId(orderView, (long) info.id);
				WeShopOrderSubmitView.getOrderInfo(orderView).receiver = info;
				WeShopOrderSubmitView.getOrderInfo(orderView).hasReceiver = true;

				// The price is refetched only when regionId changes. Another address in the same
				// region keeps the current totals.
				if (WeShopOrderSubmitView.getRegionId(orderView) != info.regionId)
				{
					WeShopOrderSubmitView.setRegionId(orderView, info.regionId);
					Thread thread = new Thread(new AddressRefreshTask(this));
					thread.start();
				}
			}
		}
	}
}
