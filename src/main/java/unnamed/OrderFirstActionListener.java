/*
 * Binds a click to the first ActionItem of an order or of a detail line, taken when the listener
 * is made, and hands it with the adapter's activity to DialogHelper.handleAction.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Runs the first action of an order of the list, or of a product of the order detail.
 */
final class OrderFirstActionListener implements View.OnClickListener
{
	private final ActionItem action;

	private final Context context;

	OrderFirstActionListener( final OrderListAdapter adapter, final OrderGroup order )
	{
		this.context = adapter.activity;
		// The action is read once, here, so the list must hold at least one action when the button
		// is bound; an empty list throws at construction.
		this.action = order.actions.get( 0 );
	}

	OrderFirstActionListener( final OrderDetailAdapter adapter, final OrderItem item )
	{
		this.context = adapter.activity;
		this.action = item.actions.get( 0 );
	}

	@Override
	public void onClick( final View view )
	{
		DialogHelper.handleAction( this.context, this.action, null );
	}
}
