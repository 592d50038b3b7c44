package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * STAND-IN for the Baidu map SDK's layer of markers: it keeps its items, and hands a tap at an
 * item's point to onTap(index).
 */
public class ItemizedOverlay extends Overlay
{
	private final List<OverlayItem> items = new ArrayList<OverlayItem>( );

	public ItemizedOverlay( final Drawable marker, final MapView mapView )
	{
	}

	public void addItem( final List<OverlayItem> items )
	{
		this.items.addAll( items );
	}

	protected boolean onTap( final int index )
	{
		return false;
	}

	/**
	 * A tap on the map: the item at the point, if any, is tapped.
	 */
	public boolean onTap( final GeoPoint point, final MapView mapView )
	{
		for ( int i = 0; i < this.items.size( ); i++ )
		{
			final GeoPoint at = this.items.get( i ).getPoint( );
			// Only an exact match of coordinates counts here; the real overlay hit-tests the
			// marker's drawn bounds.
			if ( at.getLatitudeE6( ) == point.getLatitudeE6( ) && at.getLongitudeE6( ) == point.getLongitudeE6( ) )
			{
				return this.onTap( i );
			}
		}
		return false;
	}
}
