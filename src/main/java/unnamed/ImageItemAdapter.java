/*
 * Adapts a list of ImageItem rows to a list view. It inflates the given layout only when there is
 * no row to reuse, and leaves filling the row to GridItemAdapter.bindRow with the item's url and
 * text.
 */
package unnamed;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3507056.view.CListFullView;

/**
 * Rows of a full list of pictures: the picture and its text.
 */
final class ImageItemAdapter extends BaseAdapter
{
	private final Context context;

	private final int layout;

	/**
	 * This is open to the package so callers can replace it. Every element must be an ImageItem,
	 * or getView throws ClassCastException.
	 */
	List items;

	ImageItemAdapter( final CListFullView view, final Context context, final int layout, final List items )
	{
		this.context = context;
		this.layout = layout;
		this.items = items;
	}

	@Override
	public final int getCount( )
	{
		return this.items.size( );
	}

	@Override
	public final Object getItem( final int position )
	{
		return this.items.get( position );
	}

	@Override
	public final long getItemId( final int position )
	{
		return position;
	}

	@Override
	public final View getView( final int position, final View convertView, final ViewGroup parent )
	{
		final View row = convertView != null ? convertView : LayoutInflater.from( this.context ).inflate( this.layout, parent, false );
		final ImageItem item = ( ImageItem ) this.items.get( position );
		GridItemAdapter.bindRow( this.context, row, item.url, item.text, "" );
		return row;
	}
}
