/*
 * Loads the first page of a list on a background thread and shows it in a horizontal gallery, one
 * picture per grid item, each two thirds of the screen wide. The result is posted through the
 * handler, so show runs on the UI thread. setData stores the activity, installs a reload callback
 * that repeats the same load, then runs it once. show either reports the failure in a message
 * dialog or copies the page's items into the shared list that the adapter and the tap listener
 * read.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DialogHelper;
import unnamed.GalleryItemClickListener;
import unnamed.GridItem;
import unnamed.ListResult;

/**
 * The pictures of a list in a gallery; a tap runs the picture's default action.
 */
public class CListGalleryView extends FrameLayout
{
	private BaseActivity activity;

	private final ArrayList<GridItem> items = new ArrayList<GridItem>( );

	/**
	 * Created on the thread that builds the view, so posts from the loading thread run show on the
	 * UI thread.
	 */
	private final Handler handler = new Handler( );

	private final Gallery gallery;

	public CListGalleryView( final Context context )
	{
		super( context );
		this.gallery = new Gallery( context );
		// 8 dp between pictures, converted to pixels for this display.
		this.gallery.setSpacing( unnamed.DensityUtil.dipToPx( context, 8 ) );
		this.gallery.setOnItemClickListener( new GalleryItemClickListener( this ) );
		this.addView( this.gallery );
	}

	/**
	 * Shows the pictures of the ActionItem's list in the activity.
	 */
	public void setData( final BaseActivity activity, final ActionItem item )
	{
		this.activity = activity;
		activity.reloadCallback = ( ) -> new Thread( ( ) -> {
			ListResult result;
			try
			{
				// Always page 1. Any exception becomes a null result, which show reports as a
				// network error.
				result = ApiClient.loadPage( activity, ApiClient.getListUrl( activity, item ), "", 1, 0, 0 );
			}
			catch ( final Exception e )
			{
				result = null;
			}
			final ListResult page = result;
			this.handler.post( ( ) -> this.show( page ) );
		} ).start( );
		activity.reloadCallback.execute( );
	}

	private void show( final ListResult result )
	{
		if ( result == null || !result.status.success )
		{
			// A null result has no status, so it gets the network error string and no status for
			// the dialog.
			DialogHelper.showMessage( this.activity, result == null ? this.activity.getString( R.string.network_error ) : result.status.message, result == null ? null : result.status );
			return;
		}
		// Clearing first means a reload replaces the pictures instead of adding to them.
		this.items.clear( );
		this.items.addAll( result.gridItems );
		// Example: a 720-pixel-wide screen gives 480-pixel pictures. The same width is asked of
		// the image URL and the loader.
		final int width = this.activity.screenWidth * 2 / 3;
		this.gallery.setAdapter( new BaseAdapter( )
		{
			@Override
			public int getCount( )
			{
				return CListGalleryView.this.items.size( );
			}

			@Override
			public Object getItem( final int position )
			{
				return CListGalleryView.this.items.get( position );
			}

			@Override
			public long getItemId( final int position )
			{
				return position;
			}

			@Override
			public View getView( final int position, final View convertView, final ViewGroup parent )
			{
				// Reuses the recycled view when the gallery offers one. This adapter only ever
				// creates ImageViews.
				final ImageView image = convertView != null ? ( ImageView ) convertView : new ImageView( CListGalleryView.this.activity );
				image.setLayoutParams( new Gallery.LayoutParams( width, ViewGroup.LayoutParams.MATCH_PARENT ) );
				final BaseActivity activity = CListGalleryView.this.activity;
				activity.imageLoader.loadImage( activity, ApiClient.getImageUrl( activity, CListGalleryView.this.items.get( position ).imageUrl, width, 0 ), image, activity.defaultImage, width, 0, null, 0 );
				return image;
			}
		} );
	}

	public static BaseActivity getActivity( final CListGalleryView view )
	{
		return view.activity;
	}

	public static ArrayList<GridItem> getItems( final CListGalleryView view )
	{
		return view.items;
	}
}
