package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * STAND-IN for the Google Maps move of a map's camera: where it ends.
 */
public class CameraUpdate
{
	final CameraPosition position;

	CameraUpdate( final CameraPosition position )
	{
		this.position = position;
	}
}
