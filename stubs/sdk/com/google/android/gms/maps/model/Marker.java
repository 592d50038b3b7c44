package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * STAND-IN for the Google Maps marker: its place and title, and its info window, which its map's
 * adapter draws.
 */
public class Marker
{
	private final GoogleMap map;

	private final LatLng position;

	private final String title;

	public Marker( final GoogleMap map, final MarkerOptions options )
	{
		this.map = map;
		this.position = options.position;
		this.title = options.title;
	}

	public LatLng getPosition( )
	{
		return this.position;
	}

	public String getTitle( )
	{
		return this.title;
	}

	public void showInfoWindow( )
	{
		// Without an adapter window nothing shows here; the real map shows its default window.
		this.map.infoWindow = this.map.infoWindowOf( this );
	}

	public void hideInfoWindow( )
	{
		this.map.infoWindow = null;
	}
}
