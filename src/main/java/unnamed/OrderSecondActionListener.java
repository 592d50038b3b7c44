/*
 * Serves the second button of a list row or of a detail row; which constructor was used decides
 * whether the action runs at once or only after the user confirms it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * The second action of an order of the list (e.g. pay) asks first and runs on OK
 * (OrderPayClickListener); that of a product of the order detail runs at once.
 */
final class OrderSecondActionListener implements View.OnClickListener
{
	/**
	 * Package-visible and handed on to OrderPayClickListener with this listener.
	 */
	OrderListAdapter adapter;

	OrderGroup order;

	private OrderDetailAdapter detailAdapter;

	private OrderItem item;

	OrderSecondActionListener( final OrderListAdapter adapter, final OrderGroup order )
	{
		this.adapter = adapter;
		this.order = order;
	}

	OrderSecondActionListener( final OrderDetailAdapter adapter, final OrderItem item )
	{
		this.detailAdapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick( final View view )
	{
		// Only the detail constructor leaves order null, so null selects the detail path, which
		// runs action 1 of the line with no question.
		if ( this.order == null )
		{
			DialogHelper.handleAction( this.detailAdapter.activity, this.item.actions.get( 1 ), null );
			return;
		}
		// The question fills the title of action 1 into order_action_confirm; OK hands this
		// listener to OrderPayClickListener, Cancel only closes the dialog. Both actions lists
		// must hold at least two entries.
		new AlertDialog.Builder( this.adapter.activity ).setTitle( R.string.default_alert_header ).setMessage( this.adapter.activity.getString( R.string.order_action_confirm, this.order.actions.get( 1 ).title ) ).setPositiveButton( R.string.ok, new OrderPayClickListener( this ) ).setNegativeButton( R.string.cancel, null ).show( );
	}
}
