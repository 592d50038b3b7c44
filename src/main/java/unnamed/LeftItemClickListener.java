/*
 * On click, hands the shop item's action to DialogHelper.handleAction with the adapter's activity
 * as context. It serves either item of a shop home row.
 */
package unnamed;

import android.view.View;

/**
 * Opens a shop item of a row of the shop's home, the left one or the right one: runs its action.
 */
final class LeftItemClickListener implements View.OnClickListener
{
	private final ShopHomeAdapter adapter;

	private final ShopItem item;

	LeftItemClickListener( final ShopHomeAdapter adapter, final ShopItem item )
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick( final View view )
	{
		DialogHelper.handleAction( this.adapter.activity, this.item.action, null );
	}
}
