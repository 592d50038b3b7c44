package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * STAND-IN for the Google Maps view, which can't be had here: an empty view that holds its map.
 */
public class MapView extends FrameLayout
{
	private final GoogleMap map = new GoogleMap( );

	public MapView( final Context context )
	{
		super( context );
	}

	public GoogleMap getMap( )
	{
		// Always the same map here; the real getMap can give null when Play services are missing.
		return this.map;
	}
}
