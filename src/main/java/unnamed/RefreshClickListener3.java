/*
 * Passes a click straight to WeShopOrderSubmitView.refresh for the view it was built with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

public final class RefreshClickListener3 implements View.OnClickListener
{
	private WeShopOrderSubmitView orderView;

	public RefreshClickListener3(WeShopOrderSubmitView orderView)
	{
		this.orderView = orderView;
	}

	@Override
	public final void onClick(View v)
	{
		WeShopOrderSubmitView.refresh(orderView);
	}
}
