/*
 * On a click, hands the line's product ActionItem with the adapter's activity to
 * DialogHelper.handleAction.
 */
package unnamed;

import android.view.View;

/**
 * Opens the product of a row of the order detail.
 */
final class OrderItemClickListener implements View.OnClickListener
{
	private final OrderDetailAdapter adapter;

	private final OrderItem item;

	OrderItemClickListener( final OrderDetailAdapter adapter, final OrderItem item )
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick( final View view )
	{
		// product is read at click time, not when the listener is made.
		DialogHelper.handleAction( this.adapter.activity, this.item.product, null );
	}
}
