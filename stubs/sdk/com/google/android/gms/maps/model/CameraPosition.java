package com.google.android.gms.maps.model;

/**
 * STAND-IN for the Google Maps camera of a map: its centre and zoom.
 */
public class CameraPosition
{
	public final LatLng target;

	public final float zoom;

	public CameraPosition( final LatLng target, final float zoom )
	{
		this.target = target;
		this.zoom = zoom;
	}
}
