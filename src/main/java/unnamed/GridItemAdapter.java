/*
 * Adapts a list of GridItem entries to rows inflated from the given layout, which must contain the
 * list_item image, title and summary views. getView reuses a row when it can, fills it through
 * bindRow, and puts on it a fresh click listener for the item now shown. bindRow is static and
 * needs only a context that is a BaseActivity.
 */
package unnamed;

import java.util.List;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.CListFullView;

/**
 * Rows of a full list: picture, title and summary; a row runs its entry's action.
 */
final class GridItemAdapter extends BaseAdapter
{
	private final Context context;

	private final int layout;

	/**
	 * Package-visible; its elements must be GridItem, since getView casts them.
	 */
	List items;

	GridItemAdapter( final CListFullView view, final Context context, final int layout, final List items )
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
		final GridItem item = ( GridItem ) this.items.get( position );
		bindRow( this.context, row, item.imageUrl, item.title, item.summary );
		// Set on every call, because a recycled row would otherwise still run the action of the
		// item it showed before.
		row.setOnClickListener( new ItemClickListener( this, item ) );
		return row;
	}

	/**
	 * Shows a picture (none for ""), a title and a summary in a row of the list_item layout.
	 */
	static void bindRow( final Context context, final View row, final String imageUrl, final String title, final String summary )
	{
		// The cast needs the context to be a BaseActivity, whose image loader and default image
		// the picture uses.
		final BaseActivity activity = ( BaseActivity ) context;
		final ImageView image = ( ImageView ) row.findViewById( R.id.list_item_image );
		final int size = DensityUtil.dipToPx( activity, 60 );
		image.setVisibility( imageUrl.equals( "" ) ? View.GONE : View.VISIBLE );
		// Runs even for an empty address, when the view is already gone.
		activity.imageLoader.loadImage( activity, ApiClient.getImageUrl( activity, imageUrl, size, size ), image, activity.defaultImage, size, size, null, 0 );
		( ( TextView ) row.findViewById( R.id.list_item_title ) ).setText( Html.fromHtml( title ) );
		final TextView summaryView = ( TextView ) row.findViewById( R.id.list_item_summary );
		summaryView.setText( Html.fromHtml( summary ) );
		summaryView.setVisibility( summary.equals( "" ) ? View.GONE : View.VISIBLE );
	}
}
