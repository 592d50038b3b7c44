/*
 * On click, starts a new thread that runs ListItemOwner with this listener, through which the
 * request reaches the row's entry.
 */
package unnamed;

import android.view.View;

/**
 * The remove button of a row: takes the entry out of the list on the server.
 */
public final class ListRemoveListener implements View.OnClickListener
{
	final ListEntry entry;

	public ListRemoveListener( final ListEntry entry )
	{
		this.entry = entry;
	}

	@Override
	public final void onClick( final View view )
	{
		new Thread( new ListItemOwner( this ) ).start( );
	}
}
