package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * STAND-IN for the Baidu map SDK's marker: a point with a title and a snippet.
 */
public class OverlayItem
{
	private final GeoPoint point;

	public OverlayItem( final GeoPoint point, final String title, final String snippet )
	{
		// Title and snippet are dropped in this stub; the real item keeps them.
		this.point = point;
	}

	public GeoPoint getPoint( )
	{
		return this.point;
	}
}
