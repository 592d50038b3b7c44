package com.google.android.gms.maps.model;

/**
 * STAND-IN for the Google Maps point, in degrees.
 */
public class LatLng
{
	public final double latitude;

	public final double longitude;

	public LatLng( final double latitude, final double longitude )
	{
		// Stored as given here; the real LatLng clamps latitude to [-90, 90] and wraps longitude.
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
