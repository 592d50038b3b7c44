/*
 * Lists the device's picture albums. queryAlbums reads the media store into album groups, and init
 * passes them, with this view and the activity, to AlbumCoverAdapter in a full-size list. The
 * chosen pictures passed in are kept for getSelectedPics, and WeShopAlbumView also calls
 * queryAlbums to fetch a single album by its bucket id.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.AlbumCoverAdapter;
import unnamed.AlbumGroup;
import unnamed.SelectedPhoto;

/**
 * The albums of the device's pictures (code 200007), each with its newest photo and its count; an
 * album opens its photos. The pictures chosen so far go along.
 */
public class WeShopAlbumCoverView extends LinearLayout
{
	private ArrayList<SelectedPhoto> selectedPics;

	public WeShopAlbumCoverView( final Context context )
	{
		super( context );
	}

	public void init( final BaseActivity activity, final ArrayList<SelectedPhoto> selected )
	{
		this.selectedPics = selected;
		activity.setHeaderTitle( activity.getString( R.string.title_back ) );
		final ListView list = new ListView( activity );
		// A null bucket id returns every album.
		list.setAdapter( new AlbumCoverAdapter( this, queryAlbums( activity, null ), activity ) );
		this.addView( list, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ) );
	}

	public static ArrayList<SelectedPhoto> getSelectedPics( final WeShopAlbumCoverView view )
	{
		return view.selectedPics;
	}

	/**
	 * The albums of the media store's pictures, newest first: all of them, or the one of the
	 * bucket id. Each album's photo ids begin with 0, the camera's tile.
	 */
	public static ArrayList<AlbumGroup> queryAlbums( final Context context, final String bucketId )
	{
		final LinkedHashMap<String, AlbumGroup> albums = new LinkedHashMap<String, AlbumGroup>( );
		// Sorted newest added first, with the larger id breaking ties; the bucket filter is
		// applied only when an id is given.
		final Cursor cursor = context.getContentResolver( ).query( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[ ] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, bucketId == null ? null : MediaStore.Images.Media.BUCKET_ID + "=?", bucketId == null ? null : new String[ ] { bucketId }, MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media._ID + " DESC" );
		while ( cursor != null && cursor.moveToNext( ) )
		{
			// Column 1 is the bucket id, following the order of the projection.
			AlbumGroup album = albums.get( cursor.getString( 1 ) );
			if ( album == null )
			{
				album = new AlbumGroup( );
				album.id = cursor.getString( 1 );
				album.name = cursor.getString( 2 );
				// Every album starts with photo id 0 and an unchecked mark. This keeps photoIds
				// and checked the same length, and makes index 1 the album's newest photo.
				album.photoIds.add( 0 );
				album.checked.add( false );
				albums.put( album.id, album );
			}
			album.photoIds.add( cursor.getInt( 0 ) );
			album.checked.add( false );
		}
		if ( cursor != null )
		{
			cursor.close( );
		}
		// Example: rows (9, A), (7, B), (5, A) give album A with ids 0, 9, 5 and album B with ids
		// 0, 7, listed A then B, because the LinkedHashMap keeps albums in the order they first
		// appear. A null cursor or no rows gives an empty list.
		return new ArrayList<AlbumGroup>( albums.values( ) );
	}
}
