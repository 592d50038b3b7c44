/*
 * Builds an order-evaluation screen in code and keeps the state that its listener classes reach
 * through the static accessors below. setData must run first, since it sets the activity, adds the
 * trailing add-more entry and wires the result, refresh, text and click listeners. loadData then
 * lists the albums on the calling thread and fetches the order on a worker thread, posting the
 * outcome to uiHandler. Upload answers are kept by picture id in uploads; isUploadCompleted and
 * getUploadResults walk selectedPics in order and stop before its last entry.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;
import java.util.HashMap;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.ActivityResultHandler;
import unnamed.AlbumGroup;
import unnamed.ApiClient;
import unnamed.CharCountWatcher;
import unnamed.DensityUtil;
import unnamed.DismissDialogListener2;
import unnamed.EvaluationInfo;
import unnamed.EvaluationRefreshCallback;
import unnamed.ImageAdapter;
import unnamed.PicPickClickListener;
import unnamed.SelectedPhoto;
import unnamed.SubmitClickListener;
import unnamed.UploadResult;

/**
 * Evaluates a received order (code 430, "TID=.."): a text of up to 140 characters with a counter,
 * and pictures of the device, which are uploaded as they are chosen. Submit confirms the receipt
 * with the evaluation and answers 60235.
 */
public class WeShopEvaluationView extends RelativeLayout
{
	private BaseActivity activity;

	/**
	 * Created with no Looper argument, so it binds to the thread that builds the view; loadData
	 * posts to it to touch views and show dialogs on that thread.
	 */
	private final Handler uiHandler = new Handler( );

	private InputMethodManager inputManager;

	/** What the screen was opened with. */
	private String loadParams = "";

	/** What names the order to the server, as it answers. */
	private String orderParams = "";

	/** The albums of the device's pictures. */
	private ArrayList<AlbumGroup> coverInfos = new ArrayList<AlbumGroup>( );

	/** The pictures chosen; the last entry is the tile that adds more. */
	private ArrayList<SelectedPhoto> selectedPics = new ArrayList<SelectedPhoto>( );

	/** The server's answer to each uploaded picture, by its id. */
	private final HashMap<String, UploadResult> uploads = new HashMap<String, UploadResult>( );

	private ImageAdapter imageAdapter;

	private ImageView singleImageView;

	private GridView thumbGridView;

	private LinearLayout contentLayout;

	private EditText contentEdit;

	private TextView countView;

	public WeShopEvaluationView( final Context context )
	{
		super( context );
	}

	public void setData( final BaseActivity activity, final ActionItem item )
	{
		this.activity = activity;
		this.loadParams = item.actionParam;
		this.inputManager = ( InputMethodManager ) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
		// Adds the trailing add-more entry; the loops in isUploadCompleted and getUploadResults
		// stop one short of the end to skip it.
		this.selectedPics.add( new SelectedPhoto( ) );
		// Registered on the activity, so activity results and refresh requests come back to this
		// view.
		activity.resultListener = new ActivityResultHandler( this );
		activity.refreshable = new EvaluationRefreshCallback( this );
		// Converts 10 dp to pixels, so the padding keeps the same physical size at any screen
		// density.
		final int padding = DensityUtil.dipToPx( activity, 10 );
		this.setPadding( padding, padding, padding, padding );

		this.singleImageView = new ImageView( activity );
		this.singleImageView.setId( R.id.weshop_eval_img_single );
		this.singleImageView.setImageResource( R.drawable.weshop_eval_add );
		this.singleImageView.setOnClickListener( new PicPickClickListener( this ) );
		// A square tile a quarter of the screen wide; a 1080 px wide screen gives 270 by 270.
		this.addView( this.singleImageView, new LayoutParams( activity.screenWidth / 4, activity.screenWidth / 4 ) );
		this.thumbGridView = new GridView( activity );
		this.thumbGridView.setId( R.id.weshop_eval_img_thumb );
		this.thumbGridView.setNumColumns( 4 );
		// Starts hidden, so only the single tile shows at first.
		this.thumbGridView.setVisibility( GONE );
		final LayoutParams thumbs = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
		// Both the grid and the content column are placed below the single tile's id, so that id
		// must be set before these rules are built.
		thumbs.addRule( BELOW, R.id.weshop_eval_img_single );
		this.addView( this.thumbGridView, thumbs );

		this.contentLayout = new LinearLayout( activity );
		this.contentLayout.setOrientation( LinearLayout.VERTICAL );
		final LayoutParams content = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
		content.addRule( BELOW, R.id.weshop_eval_img_single );
		this.addView( this.contentLayout, content );
		this.contentEdit = new EditText( activity );
		this.contentEdit.setHint( R.string.weshop_eval_hint );
		this.contentEdit.setMinLines( 4 );
		this.contentEdit.setGravity( Gravity.TOP );
		this.contentEdit.addTextChangedListener( new CharCountWatcher( this ) );
		this.contentLayout.addView( this.contentEdit );
		this.countView = new TextView( activity );
		// The "#" in the resource text becomes 140, the count shown before anything is typed.
		this.countView.setText( activity.getString( R.string.weshop_eval_float_hint ).replace( "#", "140" ) );
		this.contentLayout.addView( this.countView );
		final Button submit = new Button( activity );
		submit.setText( R.string.weshop_eval_submit );
		submit.setOnClickListener( new SubmitClickListener( this, item ) );
		this.contentLayout.addView( submit );
	}

	/**
	 * Finds the albums of the device's pictures, and asks the server for the order of the
	 * parameters: its title heads the screen.
	 */
	public static void loadData( final WeShopEvaluationView view, final String params )
	{
		// The album query runs on the calling thread, before the worker starts.
		view.coverInfos = WeShopAlbumCoverView.queryAlbums( view.activity, null );
		// The network call runs off the UI thread; every outcome is posted back to uiHandler, so
		// no view is touched from the worker.
		new Thread( ( ) -> {
			try
			{
				final EvaluationInfo info = ApiClient.getEvaluation( view.activity, params );
				view.uiHandler.post( ( ) -> {
					if ( info.status.success )
					{
						// Kept for getOrderParams; it stays empty if the request fails.
						view.orderParams = info.orderParams;
						view.activity.setHeaderTitle( info.title );
					}
					else
					{
						showAlert( view, view.activity, info.status.message );
					}
				} );
			}
			catch ( final Exception e )
			{
				// Any failure, network or parsing, is shown as the exception's text.
				view.uiHandler.post( ( ) -> showAlert( view, view.activity, String.valueOf( e ) ) );
			}
		} ).start( );
	}

	/** Shows a message with an OK button. */
	public static void showAlert( final WeShopEvaluationView view, final BaseActivity activity, final String message )
	{
		new AlertDialog.Builder( activity ).setTitle( R.string.default_alert_header ).setMessage( message ).setPositiveButton( R.string.ok, new DismissDialogListener2( view ) ).show( );
	}

	/** Every picture chosen is uploaded. */
	public static boolean isUploadCompleted( final WeShopEvaluationView view )
	{
		// Only an exact 100 counts as done. With two pictures and the tile, indices 0 and 1 are
		// checked; with only the tile the loop never runs and the result is true.
		for ( int i = 0; i < view.selectedPics.size( ) - 1; i++ )
		{
			if ( view.selectedPics.get( i ).progress != 100 )
			{
				return false;
			}
		}
		return true;
	}

	/** The server's answers to the pictures chosen, in their order. */
	public static ArrayList<UploadResult> getUploadResults( final WeShopEvaluationView view )
	{
		final ArrayList<UploadResult> results = new ArrayList<UploadResult>( );
		for ( int i = 0; i < view.selectedPics.size( ) - 1; i++ )
		{
			// A picture with no stored answer yields null at its position, so the list always has
			// one slot per chosen picture.
			results.add( view.uploads.get( view.selectedPics.get( i ).id ) );
		}
		return results;
	}

	public static void putUploadResult( final WeShopEvaluationView view, final String picId, final UploadResult result )
	{
		// A later answer for the same id replaces the earlier one.
		view.uploads.put( picId, result );
	}

	public static BaseActivity getActivity( final WeShopEvaluationView view )
	{
		return view.activity;
	}

	public static Handler getUiHandler( final WeShopEvaluationView view )
	{
		return view.uiHandler;
	}

	public static InputMethodManager getInputManager( final WeShopEvaluationView view )
	{
		return view.inputManager;
	}

	public static String getLoadParams( final WeShopEvaluationView view )
	{
		return view.loadParams;
	}

	public static String getOrderParams( final WeShopEvaluationView view )
	{
		return view.orderParams;
	}

	public static ArrayList<AlbumGroup> getCoverInfos( final WeShopEvaluationView view )
	{
		return view.coverInfos;
	}

	public static ArrayList<SelectedPhoto> getSelectedPics( final WeShopEvaluationView view )
	{
		return view.selectedPics;
	}

	public static void setSelectedPics( final WeShopEvaluationView view, final ArrayList<SelectedPhoto> selectedPics )
	{
		// The new list replaces the old one outright; its last entry is still treated as the
		// add-more tile and skipped.
		view.selectedPics = selectedPics;
	}

	public static ImageAdapter getImageAdapter( final WeShopEvaluationView view )
	{
		return view.imageAdapter;
	}

	public static void setImageAdapter( final WeShopEvaluationView view, final ImageAdapter adapter )
	{
		view.imageAdapter = adapter;
	}

	public static ImageView getSingleImageView( final WeShopEvaluationView view )
	{
		return view.singleImageView;
	}

	public static GridView getThumbGridView( final WeShopEvaluationView view )
	{
		return view.thumbGridView;
	}

	public static LinearLayout getContentLayout( final WeShopEvaluationView view )
	{
		return view.contentLayout;
	}

	public static EditText getContentEdit( final WeShopEvaluationView view )
	{
		return view.contentEdit;
	}

	public static TextView getCountView( final WeShopEvaluationView view )
	{
		return view.countView;
	}
}
