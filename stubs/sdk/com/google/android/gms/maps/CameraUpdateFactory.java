/*
 * Unlike Google Maps, this builds moves before the maps are initialized.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * STAND-IN for the Google Maps camera moves.
 */
public class CameraUpdateFactory
{
	public static CameraUpdate newLatLngZoom( final LatLng target, final float zoom )
	{
		return new CameraUpdate( new CameraPosition( target, zoom ) );
	}
}
