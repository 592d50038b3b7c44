/*
 * Passes a click straight to WeShopOrderSubmitView.reload for the view it was built with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

public final class ReloadClickListener implements View.OnClickListener
{
	private WeShopOrderSubmitView orderView;

	public ReloadClickListener(WeShopOrderSubmitView orderView)
	{
		this.orderView = orderView;
	}

	@Override
	public final void onClick(View v)
	{
		WeShopOrderSubmitView.reload(orderView);
	}
}
