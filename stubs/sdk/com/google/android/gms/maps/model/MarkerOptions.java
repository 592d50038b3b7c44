package com.google.android.gms.maps.model;

/**
 * STAND-IN for the Google Maps description of a marker: where, and its title.
 */
public class MarkerOptions
{
	LatLng position;

	String title;

	public MarkerOptions position( final LatLng position )
	{
		this.position = position;
		return this;
	}

	public MarkerOptions title( final String title )
	{
		this.title = title;
		return this;
	}
}
