/*
 * Lets the user pick up to 9 photos from one album. init marks the album's photos that are already
 * among the chosen pictures, then builds a 4-column photo grid, a 9-column strip of the chosen
 * ones, and a bar with the albums button, count, limit text, OK and cancel. The activity's results
 * go to CameraResultListener, and the adapters and listeners reach the shared state through the
 * static accessors: selectedPics, selectedCount and the album's checked marks, which must stay in
 * step with each other.
 */
package cn.zhui.client3507056.view;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.AddCoverClickListener;
import unnamed.AlbumGroup;
import unnamed.AlbumPhotoAdapter;
import unnamed.AlbumPhotoAdapter2;
import unnamed.CameraResultListener;
import unnamed.CloseAlbumClickListener;
import unnamed.ConfirmSelectionClickListener;
import unnamed.LoadingDialog;
import unnamed.SelectedPhoto;

/**
 * The photos of an album, after the camera's tile: a tap chooses or leaves a photo, at most 9; the
 * strip below shows those chosen, a tap there takes one out. The camera's shot is saved to the
 * media store and chosen. OK answers the caller with the pictures chosen; "albums" goes back to the
 * list of albums.
 */
public class WeShopAlbumView extends LinearLayout
{
	private BaseActivity activity;

	private AlbumGroup album;

	private String albumId;

	/** The pictures chosen, newest first; the last entry is the caller's tile that adds more. */
	private ArrayList<SelectedPhoto> selectedPics;

	/**
	 * Photos chosen, not counting the caller's tile.
	 */
	private int selectedCount;

	/** Where the camera puts its shot. */
	private String cameraPath;

	private final Handler uiHandler = new Handler( );

	private LoadingDialog progressDialog;

	private AlbumPhotoAdapter photoListAdapter;

	private AlbumPhotoAdapter2 selectedAdapter;

	private TextView countText;

	private TextView limitView;

	private Button addButton;

	/**
	 * shake is called once per field, giving two separate animations, so two views can shake at
	 * once without sharing one.
	 */
	private final Animation shakeAnimation = shake( );

	private final Animation limitAnimation = shake( );

	/**
	 * Grows from half to full size around its own centre, over the 200 ms set in the constructor.
	 */
	private final Animation selectAnimation = new ScaleAnimation( 0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );

	public WeShopAlbumView( final Context context )
	{
		super( context );
		this.selectAnimation.setDuration( 200 );
	}

	private static Animation shake( )
	{
		final Animation shake = new TranslateAnimation( 0, 10, 0, 0 );
		// Moves 10 px to the right and back three times within 500 ms.
		shake.setInterpolator( new CycleInterpolator( 3 ) );
		shake.setDuration( 500 );
		return shake;
	}

	public void init( final BaseActivity activity, final AlbumGroup album, final ArrayList<SelectedPhoto> selected )
	{
		this.activity = activity;
		this.album = album;
		this.albumId = album.id;
		this.selectedPics = selected;
		// The last entry is the caller's tile, not a photo: a list of 3 entries means 2 chosen,
		// shown as "2/9".
		this.selectedCount = selected.size( ) - 1;
		this.progressDialog = LoadingDialog.create( activity );
		activity.setHeaderTitle( album.name );
		activity.resultListener = new CameraResultListener( this );
		// photoListAdapter is still null at this point, so no notify happens; the adapter created
		// below reads the marks.
		markSelected( this, album, selected );
		this.setOrientation( VERTICAL );
		final GridView photos = new GridView( activity );
		photos.setNumColumns( 4 );
		this.photoListAdapter = new AlbumPhotoAdapter( this );
		photos.setAdapter( this.photoListAdapter );
		// A height of 0 with weight 1 gives the photo grid all the height that the strip and bar
		// leave.
		this.addView( photos, new LayoutParams( LayoutParams.MATCH_PARENT, 0, 1 ) );
		final GridView strip = new GridView( activity );
		// One column for each picture allowed.
		strip.setNumColumns( 9 );
		this.selectedAdapter = new AlbumPhotoAdapter2( this );
		strip.setAdapter( this.selectedAdapter );
		this.addView( strip );
		final LinearLayout bar = new LinearLayout( activity );
		this.addView( bar );
		this.addButton = this.button( bar, R.string.album_list, new AddCoverClickListener( this ) );
		this.countText = new TextView( activity );
		this.countText.setText( this.selectedCount + "/9" );
		bar.addView( this.countText );
		this.limitView = new TextView( activity );
		this.limitView.setText( R.string.album_limit );
		bar.addView( this.limitView );
		this.button( bar, R.string.ok, new ConfirmSelectionClickListener( this ) );
		this.button( bar, R.string.cancel, new CloseAlbumClickListener( this ) );
	}

	private Button button( final LinearLayout bar, final int text, final View.OnClickListener listener )
	{
		final Button button = new Button( this.activity );
		button.setText( text );
		button.setOnClickListener( listener );
		bar.addView( button );
		return button;
	}

	/** The album as the media store now has it, or the one shown when it has none. */
	public static AlbumGroup queryAlbum( final WeShopAlbumView view, final String albumId )
	{
		final ArrayList<AlbumGroup> albums = WeShopAlbumCoverView.queryAlbums( view.activity, albumId );
		// If the store now has no pictures in that bucket, the album already shown is kept.
		return albums.isEmpty( ) ? view.album : albums.get( 0 );
	}

	/** Marks the album's photos that are among the pictures chosen. */
	public static void markSelected( final WeShopAlbumView view, final AlbumGroup album, final ArrayList<SelectedPhoto> selected )
	{
		// Starts at 1 to skip the camera's tile, which always stays unchecked.
		for ( int i = 1; i < album.photoIds.size( ); i++ )
		{
			boolean chosen = false;
			for ( final SelectedPhoto pic : selected )
			{
				// Only pictures of type 1 are compared, by their id as text: photo id 42 matches a
				// picture whose id is "42".
				chosen |= pic.type == 1 && pic.id.equals( "" + album.photoIds.get( i ) );
			}
			album.checked.set( i, chosen );
		}
		if ( view.photoListAdapter != null )
		{
			view.photoListAdapter.notifyDataSetChanged( );
		}
	}

	/** Reads the stream, at most max bytes, and closes it. */
	public static byte[ ] readStream( final WeShopAlbumView view, final InputStream in, final int max ) throws java.io.IOException
	{
		final ByteArrayOutputStream out = new ByteArrayOutputStream( );
		final byte[ ] buffer = new byte[ 8192 ];
		// Stops at the end of the stream or once max bytes are held. Example with max 10000: the
		// first read writes 8192 bytes, the second writes 1808, the size reaches 10000 and the
		// loop ends without reading the rest.
		for ( int n = in.read( buffer ); n != -1 && out.size( ) < max; n = in.read( buffer ) )
		{
			out.write( buffer, 0, Math.min( n, max - out.size( ) ) );
		}
		in.close( );
		return out.toByteArray( );
	}

	public static BaseActivity getActivity( final WeShopAlbumView view )
	{
		return view.activity;
	}

	public static AlbumGroup getAlbum( final WeShopAlbumView view )
	{
		return view.album;
	}

	public static void setAlbum( final WeShopAlbumView view, final AlbumGroup album )
	{
		view.album = album;
	}

	public static String getAlbumId( final WeShopAlbumView view )
	{
		return view.albumId;
	}

	public static ArrayList<SelectedPhoto> getSelectedPics( final WeShopAlbumView view )
	{
		return view.selectedPics;
	}

	public static void setSelectedCount( final WeShopAlbumView view, final int count )
	{
		view.selectedCount = count;
	}

	public static String getCameraPath( final WeShopAlbumView view )
	{
		return view.cameraPath;
	}

	public static void setCameraPath( final WeShopAlbumView view, final String path )
	{
		view.cameraPath = path;
	}

	public static Handler getUiHandler( final WeShopAlbumView view )
	{
		return view.uiHandler;
	}

	public static LoadingDialog getProgressDialog( final WeShopAlbumView view )
	{
		return view.progressDialog;
	}

	public static AlbumPhotoAdapter getPhotoListAdapter( final WeShopAlbumView view )
	{
		return view.photoListAdapter;
	}

	public static AlbumPhotoAdapter2 getSelectedAdapter( final WeShopAlbumView view )
	{
		return view.selectedAdapter;
	}

	public static TextView getCountText( final WeShopAlbumView view )
	{
		return view.countText;
	}

	public static TextView getLimitView( final WeShopAlbumView view )
	{
		return view.limitView;
	}

	public static Button getAddButton( final WeShopAlbumView view )
	{
		return view.addButton;
	}

	public static Animation getShakeAnimation( final WeShopAlbumView view )
	{
		return view.shakeAnimation;
	}

	public static Animation getLimitAnimation( final WeShopAlbumView view )
	{
		return view.limitAnimation;
	}

	public static Animation getSelectAnimation( final WeShopAlbumView view )
	{
		return view.selectAnimation;
	}
}
