/*
 * Merges a freshly loaded page into a CListFullView: it hides the loading view, clears or trims
 * the stored lists, appends the result's grid or image items and then rebinds the list. Grid items
 * take precedence when a result holds both kinds. Loading is cleared only at the end, and that
 * lets the scroll listener request the next page.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.CListFullView;

public final class ListFullUpdateTask implements Runnable
{
	private CListFullView view;

	public ListFullUpdateTask( final CListFullView view )
	{
		this.view = view;
	}

	@Override
	public final void run( )
	{
		CListFullView.getLoadingView( this.view ).setVisibility( View.GONE );

		// A reset wipes both stored lists, so this page replaces the earlier content instead of
		// extending it.
		if ( CListFullView.isReset( this.view ) )
		{
			CListFullView.getGridItems( this.view ).clear( );
			CListFullView.getImageItems( this.view ).clear( );
		}
		else
		{
			// A trailing placeholder is removed, and the adapter pointed at the list again and
			// redrawn, before new items arrive.
			if ( CListFullView.getGridItems( this.view ).size( ) > 0 && CListFullView.getGridItems( this.view ).get( CListFullView.getGridItems( this.view ).size( ) - 1 ) instanceof GridPlaceholderItem )
			{
				CListFullView.getGridItems( this.view ).remove( CListFullView.getGridItems( this.view ).size( ) - 1 );
				final GridItemAdapter adapter = ( GridItemAdapter ) CListFullView.getListView( this.view ).getAdapter( );
				adapter.items = CListFullView.getGridItems( this.view );
				adapter.notifyDataSetChanged( );
			}

			if ( CListFullView.getImageItems( this.view ).size( ) > 0 && CListFullView.getImageItems( this.view ).get( CListFullView.getImageItems( this.view ).size( ) - 1 ) instanceof ImagePlaceholderItem )
			{
				CListFullView.getImageItems( this.view ).remove( CListFullView.getImageItems( this.view ).size( ) - 1 );
				final ImageItemAdapter adapter = ( ImageItemAdapter ) CListFullView.getListView( this.view ).getAdapter( );
				adapter.items = CListFullView.getImageItems( this.view ); // refresh data
				adapter.notifyDataSetChanged( );
			}

		}

		// Only one kind is merged per page: if the result has grid items, its image items are
		// ignored, and a page with neither adds nothing but still reaches reloadData below.
		if ( CListFullView.getResult( this.view ).gridItems.size( ) > 0 )
		{
			for ( final GridItem item : CListFullView.getResult( this.view ).gridItems )
			{
				CListFullView.getGridItems( this.view ).add( item );
			}

			// Page 1 gets a fresh adapter, and later pages reuse the current one. The cast sits in
			// a try because the list may hold another kind of adapter, such as the SimpleAdapter
			// that ListFullAdapterUpdater sets after a failure, and then the update is dropped.
			if ( CListFullView.getPage( this.view ) > 1 )
			{
				try
				{
					final GridItemAdapter adapter = ( GridItemAdapter ) CListFullView.getListView( this.view ).getAdapter( );
					adapter.items = CListFullView.getGridItems( this.view );
					adapter.notifyDataSetChanged( );
				}
				catch ( final Exception e )
				{
					// ignore
				}
			}
			else
			{
				CListFullView.getListView( this.view ).setAdapter( new GridItemAdapter( this.view, CListFullView.getContext( this.view ), CListFullView.getItemLayout( this.view ), CListFullView.getGridItems( this.view ) ) );
			}

		}
		else if ( CListFullView.getResult( this.view ).imageItems.size( ) > 0 )
		{
			for ( final ImageItem item : CListFullView.getResult( this.view ).imageItems )
			{
				CListFullView.getImageItems( this.view ).add( item );
			}

			if ( CListFullView.getPage( this.view ) > 1 )
			{
				try
				{
					final ImageItemAdapter adapter = ( ImageItemAdapter ) CListFullView.getListView( this.view ).getAdapter( );
					adapter.items = CListFullView.getImageItems( this.view );
					adapter.notifyDataSetChanged( );
				}
				catch ( final Exception e )
				{
					// ignore
				}
			}
			else
			{
				CListFullView.getListView( this.view ).setAdapter( new ImageItemAdapter( this.view, CListFullView.getContext( this.view ), CListFullView.getItemLayout( this.view ), CListFullView.getImageItems( this.view ) ) );
			}
		}

		// reloadData runs after every merge, including when the page brought no items.
		CListFullView.reloadData( this.view );

		// Loading is turned off only after the list is rebuilt, and from then on the scroll
		// listeners can start the next page.
		CListFullView.setLoading( this.view, false );
	}
}
