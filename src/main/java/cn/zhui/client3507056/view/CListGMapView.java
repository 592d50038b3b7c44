/*
 * An activity that shows a list's places as markers on a Google map. onCreate takes the ActionItem
 * from the intent extra and lays out the map, a top bar with title, refresh and close, and a
 * locate button at the bottom left; it then connects the GoogleApiClient and starts the first
 * load. MapHelper.refresh fetches the list on a worker thread and posts the result to show, which
 * rebuilds the markers. The static accessors let the listener classes reach the map, the locate
 * button, the locating flag and the API client.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CloseClickListener;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.GridItem;
import unnamed.ListResult;
import unnamed.MapInfoWindowAdapter;
import unnamed.MapTouchListener;
import unnamed.MapViewClickListener;
import unnamed.RefreshClickListener;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The places of a list (the ActionItem's sourceId, extra "ActionItem") as markers on the Google
 * map, each with its title in an info window; my location (the settings, when it is off), refresh
 * and close.
 */
public class CListGMapView extends Activity
{
	/**
	 * Created with the activity on the UI thread, so work posted from the loader thread runs
	 * there.
	 */
	public final Handler handler = new Handler( );

	public final MapHelper mapHelper = new MapHelper( );

	private ActionItem actionItem;

	private GoogleMap map;

	private View locateButton;

	private boolean locating;

	private GoogleApiClient googleApiClient;

	/**
	 * Kept so that a touch can hide every info window; show rebuilds it together with the map's
	 * markers.
	 */
	private final ArrayList<Marker> markers = new ArrayList<Marker>( );

	/** Puts the list's places on the map, and follows the touches of the map. */
	public final class MapHelper
	{
		/** A touch of the map puts away the info window shown. */
		public void onMapTouched( )
		{
			for ( final Marker marker : CListGMapView.this.markers )
			{
				marker.hideInfoWindow( );
			}
		}

		/** Loads the list again, in the background, and puts its places on the map. */
		public void refresh( )
		{
			final CListGMapView activity = CListGMapView.this;
			new Thread( ( ) -> {
				try
				{
					// On success the page is handed to show on the UI thread.
					final ListResult page = ApiClient.loadPage( activity, ApiClient.getListUrl( activity, activity.actionItem ), "", 1, 0, 0 );
					activity.handler.post( ( ) -> activity.show( page ) );
				}
				catch ( final Exception e )
				{
					// A failure is logged and reported as a network error, and the markers already
					// shown stay as they are.
					ApiClient.log( "ZhuiDebug", "map list: " + e );
					activity.handler.post( ( ) -> DialogHelper.showMessage( activity, activity.getString( R.string.network_error ), null ) );
				}
			} ).start( );
		}
	}

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// The intent must carry the ActionItem under "ActionItem"; its title labels the bar.
		this.actionItem = ( ActionItem ) this.getIntent( ).getSerializableExtra( "ActionItem" );
		final FrameLayout root = new FrameLayout( this );
		final MapView mapView = new MapView( this );
		this.map = mapView.getMap( );
		this.map.setInfoWindowAdapter( new MapInfoWindowAdapter( this ) );
		mapView.setOnTouchListener( new MapTouchListener( this ) );
		root.addView( mapView );

		final int padding = DensityUtil.dipToPx( this, 10 );
		final LinearLayout bar = new LinearLayout( this );
		bar.setBackgroundColor( 0xCC2E7D32 );
		final TextView title = this.button( bar, this.actionItem.title, padding );
		// Width 0 with weight 1 lets the title take the spare width, pushing refresh and close to
		// the right.
		title.setLayoutParams( new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1 ) );
		this.button( bar, this.getString( R.string.page_refresh ), padding ).setOnClickListener( new RefreshClickListener( this ) );
		this.button( bar, this.getString( R.string.close ), padding ).setOnClickListener( new CloseClickListener( this ) );
		root.addView( bar, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP ) );

		// The locate button goes on the root, over the map, with no padding.
		this.locateButton = this.button( root, this.getString( R.string.map_locate ), 0 );
		// Its picture starts in the off state.
		this.locateButton.setBackgroundResource( R.drawable.map_locate_off );
		this.locateButton.setOnClickListener( new MapViewClickListener( this ) );
		final int size = DensityUtil.dipToPx( this, 48 );
		final FrameLayout.LayoutParams corner = new FrameLayout.LayoutParams( size, size, Gravity.LEFT | Gravity.BOTTOM );
		// A 48 dip square with a quarter of its size, 12 dip, as margin on every side.
		corner.setMargins( size / 4, size / 4, size / 4, size / 4 );
		this.locateButton.setLayoutParams( corner );
		this.setContentView( root );

		this.googleApiClient = new GoogleApiClient( this );
		this.googleApiClient.connect( );
		// The places are loaded once at start; the refresh button loads them again.
		this.mapHelper.refresh( );
	}

	private TextView button( final ViewGroup parent, final String text, final int padding )
	{
		final TextView button = new TextView( this );
		button.setText( text );
		button.setTextColor( Color.WHITE );
		button.setGravity( Gravity.CENTER );
		button.setPadding( padding, padding, padding, padding );
		// The helper adds the button to its parent before returning it, so callers only set layout
		// params or listeners.
		parent.addView( button );
		return button;
	}

	private void show( final ListResult page )
	{
		// On failure the server's message is shown and the old markers stay.
		if ( !page.status.success )
		{
			DialogHelper.showMessage( this, page.status.message, page.status );
			return;
		}
		// Old markers are removed from the map and from the list before the new ones are added.
		this.map.clear( );
		this.markers.clear( );
		for ( final GridItem item : page.gridItems )
		{
			final GridItem.MapItem place = item.detail.mapItem;
			// A place missing either coordinate is skipped.
			if ( place.latitude.equals( "" ) || place.longitude.equals( "" ) )
			{
				continue;
			}
			final LatLng point = new LatLng( Double.parseDouble( place.latitude ), Double.parseDouble( place.longitude ) );
			if ( this.markers.isEmpty( ) )
			{
				// Only the first place with coordinates moves the camera, at zoom level 14.
				this.map.animateCamera( CameraUpdateFactory.newLatLngZoom( point, 14 ) );
			}
			this.markers.add( this.map.addMarker( new MarkerOptions( ).position( point ).title( place.title ) ) );
		}
	}

	public static GoogleMap getMap( final CListGMapView view )
	{
		return view.map;
	}

	/** The my-location button, whose picture tells whether it is on. */
	public static View getLocateButton( final CListGMapView view )
	{
		return view.locateButton;
	}

	public static boolean isLocating( final CListGMapView view )
	{
		return view.locating;
	}

	public static void setLocating( final CListGMapView view, final boolean locating )
	{
		view.locating = locating;
	}

	/** Whether the device gives its location, by GPS or the network. */
	public static boolean isLocationEnabled( final CListGMapView view )
	{
		final LocationManager manager = ( LocationManager ) view.getSystemService( Context.LOCATION_SERVICE );
		// Either GPS or the network provider is enough.
		return manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) || manager.isProviderEnabled( LocationManager.NETWORK_PROVIDER );
	}

	public static GoogleApiClient getGoogleApiClient( final CListGMapView view )
	{
		return view.googleApiClient;
	}
}
