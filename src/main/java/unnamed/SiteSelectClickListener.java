/*
 * Closes the menu bar, then looks up and runs the site entry of the menu adapter.
 */
package unnamed;

import android.view.View;

/**
 * Closes the slide menu and opens the site list: the page of the menu's site entry.
 */
final class SiteSelectClickListener implements View.OnClickListener
{
	private final ActionListAdapter adapter;

	SiteSelectClickListener( final ActionListAdapter adapter )
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick( final View view )
	{
		this.adapter.menuBar.close( );
		// Scans in order and runs only the first item whose menuType is 105. If there is none, the
		// tap just closes the menu.
		for ( int i = 0; i < this.adapter.getCount( ); i++ )
		{
			final ActionItem item = ( ActionItem ) this.adapter.getItem( i );
			if ( item.menuType == 105 )
			{
				DialogHelper.handleAction( this.adapter.activity, item, null );
				return;
			}
		}
	}
}
