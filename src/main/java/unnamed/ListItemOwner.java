/*
 * Runs on a worker thread and asks the server to remove the row's entry from the list of the
 * activity's current action. It then posts the outcome to the activity's handler:
 * CartItemRemoveTask on success, or the status message otherwise.
 */
package unnamed;

import cn.zhui.client3507056.BaseActivity;

/**
 * Asks the server to take a row's entry out of its list; then the row goes (CartItemRemoveTask),
 * or the server's message shows.
 */
final class ListItemOwner implements Runnable
{
	final ListRemoveListener holder;

	ListItemOwner( final ListRemoveListener holder )
	{
		this.holder = holder;
	}

	@Override
	public final void run( )
	{
		final BaseActivity activity = this.holder.entry.listOwner.activity;
		PageResult status;
		try
		{
			status = ApiClient.removeListItem( activity, activity.actionItem.sourceId, this.holder.entry.item.id );
		}
		catch ( final Exception e )
		{
			// A thrown request is turned into a PageResult that carries the network error text, so
			// it takes the same message path as a refusal from the server.
			status = new PageResult( );
			status.message = activity.getString( cn.zhui.client3507056.R.string.network_error );
		}
		final PageResult result = status;
		activity.handler.post( result.success ? new CartItemRemoveTask( this ) : ( ) -> DialogHelper.showMessage( activity, result.message, result ) );
	}
}
