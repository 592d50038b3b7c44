/*
 * On a click, builds a fresh ActionItem that opens the order's detail, titled with the order's
 * title, and hands it to DialogHelper.handleAction.
 */
package unnamed;

import android.view.View;

/**
 * Opens the detail of an order of the list (code 420, "TID=..").
 */
final class OrderRowClickListener implements View.OnClickListener
{
	private final OrderListAdapter adapter;

	private final OrderGroup order;

	OrderRowClickListener( final OrderListAdapter adapter, final OrderGroup order )
	{
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick( final View view )
	{
		final ActionItem detail = new ActionItem( );
		detail.actionType = 420;
		// E.g. order id 1001 gives the parameter "TID=1001".
		detail.actionParam = "TID=" + this.order.id;
		detail.title = this.order.title;
		detail.keepHistory = true;
		DialogHelper.handleAction( this.adapter.activity, detail, null );
	}
}
