/*
 * The menu bar is closed before the entry's action is handed to DialogHelper in the adapter's
 * activity.
 */
package unnamed;

import android.view.View;

/**
 * Closes the slide menu and runs the entry's action.
 */
final class MenuEntryClickListener implements View.OnClickListener
{
	private final ActionListAdapter adapter;

	private final ActionItem item;

	MenuEntryClickListener( final ActionListAdapter adapter, final ActionItem item )
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick( final View view )
	{
		this.adapter.menuBar.close( );
		DialogHelper.handleAction( this.adapter.activity, this.item, null );
	}
}
