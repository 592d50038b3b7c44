package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.List;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * STAND-IN for the Google Maps map, which can't be had here: it draws nothing, but keeps its
 * markers, camera (centre and zoom), my-location layer, compass and the info window shown.
 */
public class GoogleMap
{
	public interface InfoWindowAdapter
	{
		View getInfoWindow( Marker marker );

		View getInfoContents( Marker marker );
	}

	private final List<Marker> markers = new ArrayList<Marker>( );

	private final UiSettings uiSettings = new UiSettings( );

	private CameraPosition camera = new CameraPosition( new LatLng( 0, 0 ), 2 );

	private InfoWindowAdapter adapter;

	private boolean myLocation;

	/** The view of the info window shown, or null. */
	public View infoWindow;

	public Marker addMarker( final MarkerOptions options )
	{
		final Marker marker = new Marker( this, options );
		this.markers.add( marker );
		return marker;
	}

	/** The markers on the map (the stand-in's own). */
	public List<Marker> getMarkers( )
	{
		return this.markers;
	}

	public void clear( )
	{
		this.markers.clear( );
		this.infoWindow = null;
	}

	public void setInfoWindowAdapter( final InfoWindowAdapter adapter )
	{
		this.adapter = adapter;
	}

	/** The adapter's window for the marker, or null for the map's own. */
	public View infoWindowOf( final Marker marker )
	{
		// Unlike the real map, getInfoContents is never asked when getInfoWindow gives null.
		return this.adapter == null ? null : this.adapter.getInfoWindow( marker );
	}

	public void setMyLocationEnabled( final boolean on )
	{
		this.myLocation = on;
	}

	public boolean isMyLocationEnabled( )
	{
		return this.myLocation;
	}

	public UiSettings getUiSettings( )
	{
		return this.uiSettings;
	}

	public void animateCamera( final CameraUpdate update )
	{
		// The camera jumps at once here; the real map animates the move.
		this.camera = update.position;
	}

	public CameraPosition getCameraPosition( )
	{
		return this.camera;
	}
}
