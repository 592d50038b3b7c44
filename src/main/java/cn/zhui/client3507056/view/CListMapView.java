/*
 * Puts a Baidu MapView with a location overlay in a relative layout, with a 48 dp locate button in
 * the lower-left corner. The list's first page is loaded on a background thread and handled on the
 * UI thread. On success the page is stored and handed to the activity's onPageLoaded, then
 * MapInitTask runs. Failures show the server's message or the network error. setData also puts
 * this view's listeners into the activity's refresh, destroy, save-state, pause and restore slots.
 * Helpers reach the map, markers, selection and location state through the static accessors.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.MyApplication;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.ListResult;
import unnamed.MapDestroyListener;
import unnamed.MapInitTask;
import unnamed.MapLocateClickListener;
import unnamed.MapLocationListener;
import unnamed.MapPoiOverlay;
import unnamed.MapResumeListener;
import unnamed.MapSaveStateListener;
import unnamed.MapViewPauseHelper;
import unnamed.MapViewRestoreHelper;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;

/**
 * The places of a list (the ActionItem's sourceId) as markers on the Baidu map: a tap on one shows
 * its title, a second tap runs its action; the locate button follows the user's location.
 */
public class CListMapView extends RelativeLayout
{
	/**
	 * This field is static, so every CListMapView constructed replaces it. getMapView and
	 * getMapController return the latest map, whatever view is passed.
	 */
	private static MapView mapView;

	/** The title of the marker tapped, placed over it. */
	private static View popupView;

	private BaseActivity activity;

	private ListResult result;

	private final ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>( );

	private MapPoiOverlay poiOverlay;

	/**
	 * -1 means no marker is selected.
	 */
	private int selectedIndex = -1;

	private final LocationClient locationClient;

	/**
	 * Read and set through isLocating and setLocating.
	 */
	private boolean locating;

	private final MyLocationOverlay locationOverlay;

	/**
	 * A single instance for the life of the view, handed out by getLocationData.
	 */
	private final LocationData locationData = new LocationData( );

	private final TextView locateButton;

	/**
	 * Created on the constructing thread. Both the result and the error dialog are posted onto it
	 * from the loading thread.
	 */
	private final Handler handler = new Handler( );

	public CListMapView( final Context context )
	{
		super( context );
		mapView = new MapView( context );
		this.addView( mapView, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ) );
		this.locationOverlay = new MyLocationOverlay( mapView );
		// The location overlay is added to the map's overlays at construction, before any markers.
		mapView.getOverlays( ).add( this.locationOverlay );
		this.locationClient = new LocationClient( context );
		this.locationClient.registerLocationListener( new MapLocationListener( this ) );
		this.locateButton = new TextView( context );
		this.locateButton.setText( R.string.map_locate );
		this.locateButton.setGravity( Gravity.CENTER );
		this.locateButton.setBackgroundResource( R.drawable.map_locate_off );
		this.locateButton.setOnClickListener( new MapLocateClickListener( this ) );
		// 48 dp in pixels. The margin is a quarter of it, which is 12 dp on every side.
		final int size = DensityUtil.dipToPx( context, 48 );
		final LayoutParams corner = new LayoutParams( size, size );
		corner.addRule( ALIGN_PARENT_LEFT );
		corner.addRule( ALIGN_PARENT_BOTTOM );
		corner.setMargins( size / 4, size / 4, size / 4, size / 4 );
		this.addView( this.locateButton, corner );
	}

	/**
	 * Loads the list in the background, then puts its places on the map.
	 */
	public void setData( final BaseActivity activity, final ActionItem item )
	{
		this.activity = activity;
		activity.refreshable = new MapResumeListener( this );
		activity.destroyListener = new MapDestroyListener( this );
		activity.saveStateListener = new MapSaveStateListener( this );
		activity.mapPauseHelper = new MapViewPauseHelper( this );
		activity.mapRestoreHelper = new MapViewRestoreHelper( this );
		new Thread( ( ) -> {
			try
			{
				// Always page 1 of the list, with both trailing arguments 0.
				final ListResult page = ApiClient.loadPage( activity, ApiClient.getListUrl( activity, item ), "", 1, 0, 0 );
				this.handler.post( ( ) -> this.show( page ) );
			}
			catch ( final Exception e )
			{
				// Any exception is logged and reported as a network error, with no status for the
				// dialog.
				ApiClient.log( "ZhuiDebug", "map list: " + e );
				this.handler.post( ( ) -> DialogHelper.showMessage( activity, activity.getString( R.string.network_error ), null ) );
			}
		} ).start( );
	}

	private void show( final ListResult page )
	{
		// On a failed status the server's message is shown and any earlier result is kept.
		if ( !page.status.success )
		{
			DialogHelper.showMessage( this.activity, page.status.message, page.status );
			return;
		}
		this.result = page;
		// The activity gets the page before the markers are built.
		this.activity.onPageLoaded( page );
		// run is called directly, so the map setup happens now on the UI thread, not on a new
		// thread.
		new MapInitTask( this ).run( );
	}

	/** The location client's options: by GPS too, in the map's coordinates. */
	public static void configureLocation( final CListMapView view )
	{
		final LocationClientOption option = new LocationClientOption( );
		option.setOpenGps( true );
		option.setCoorType( "bd09ll" );
		view.locationClient.setLocOption( option );
	}

	public static MapView getMapView( )
	{
		return mapView;
	}

	public static View getPopupView( )
	{
		return popupView;
	}

	public static void setPopupView( final View view )
	{
		popupView = view;
	}

	public static BaseActivity getActivity( final CListMapView view )
	{
		return view.activity;
	}

	public static Handler getHandler( final CListMapView view )
	{
		return view.handler;
	}

	public static ListResult getResult( final CListMapView view )
	{
		return view.result;
	}

	public static MapController getMapController( final CListMapView view )
	{
		// Ignores its argument and uses the static map.
		return mapView.getController( );
	}

	public static ArrayList<OverlayItem> getOverlayItems( final CListMapView view )
	{
		return view.overlayItems;
	}

	public static MapPoiOverlay getPoiOverlay( final CListMapView view )
	{
		return view.poiOverlay;
	}

	public static void setPoiOverlay( final CListMapView view, final MapPoiOverlay overlay )
	{
		view.poiOverlay = overlay;
	}

	public static int getSelectedIndex( final CListMapView view )
	{
		return view.selectedIndex;
	}

	public static void setSelectedIndex( final CListMapView view, final int index )
	{
		view.selectedIndex = index;
	}

	public static LocationClient getLocationClient( final CListMapView view )
	{
		return view.locationClient;
	}

	public static boolean isLocating( final CListMapView view )
	{
		return view.locating;
	}

	public static void setLocating( final CListMapView view, final boolean locating )
	{
		view.locating = locating;
	}

	public static MyLocationOverlay getLocationOverlay( final CListMapView view )
	{
		return view.locationOverlay;
	}

	public static LocationData getLocationData( final CListMapView view )
	{
		return view.locationData;
	}

	public static TextView getLocateButton( final CListMapView view )
	{
		return view.locateButton;
	}
}
