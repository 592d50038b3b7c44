/*
 * Runs through the view's handler after a page load returns an unsuccessful status: it hands that
 * status to the view and replaces the list adapter with a single row showing the message text.
 */
package unnamed;

import android.widget.SimpleAdapter;

import cn.zhui.client3507056.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class ListFullAdapterUpdater implements Runnable
{
	private ListFullLoadTask parent;

	private PageResult data;

	private String text;

	ListFullAdapterUpdater( final ListFullLoadTask parent, final PageResult data, final String text )
	{
		this.parent = parent;
		this.data = data;
		this.text = text;
	}

	@Override
	public final void run( )
	{
		this.parent.view.setStatus( this.data );

		// SimpleAdapter maps each row map's "text" key onto the view id in the int array, so this
		// one map yields one message row.
		final ArrayList< Map< String, Object >> rows = new ArrayList< Map< String, Object >>( );
		final Map< String, Object > item = new HashMap< String, Object >( );
		item.put( "text", this.text );
		rows.add( item );

		final SimpleAdapter adapter = new SimpleAdapter( CListFullView.getContext( this.parent.view ), rows, 2130903103, new String[ ] { "text" }, new int[ ] { 2131361860 } );
		CListFullView.getListView( this.parent.view ).setAdapter( adapter );
	}
}
