/*
 * Returns from the order list to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.main;
import cn.zhui.client3507056.view.WeShopMyOrderView;

public final class HomeNavigationClickListener implements View.OnClickListener
{
	private WeShopMyOrderView orderView;

	public HomeNavigationClickListener(WeShopMyOrderView orderView)
	{
		this.orderView = orderView;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);

		// CLEAR_TOP together with SINGLE_TOP reuses a main instance already in the task and closes
		// the activities above it, instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopMyOrderView.getActivity(orderView).startActivity(intent);
	}
}
