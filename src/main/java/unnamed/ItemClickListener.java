/*
 * On click, runs the first action of a grid item through DialogHelper. An item whose action list
 * is null or empty does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * Runs the first action of a list entry.
 */
final class ItemClickListener implements View.OnClickListener
{
	private final GridItem item;

	ItemClickListener( final BaseAdapter adapter, final GridItem item )
	{
		this.item = item;
	}

	@Override
	public final void onClick( final View view )
	{
		if ( this.item.actions != null && !this.item.actions.isEmpty( ) )
		{
			DialogHelper.handleAction( view.getContext( ), this.item.actions.get( 0 ), null );
		}
	}
}
