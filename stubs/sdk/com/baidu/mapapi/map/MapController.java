package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * STAND-IN for the Baidu map SDK's controller of a map view: it keeps the centre and the zoom.
 */
public class MapController
{
	GeoPoint center;

	float zoom = 12;

	public void setZoom( final float zoom )
	{
		this.zoom = zoom;
	}

	public void setCenter( final GeoPoint point )
	{
		this.center = point;
	}

	public void enableClick( final boolean on )
	{
	}

	/**
	 * Moves at once to the point, then sends the message, as the end of the animation.
	 */
	public void animateTo( final GeoPoint point, final Message done )
	{
		this.center = point;
		if ( done != null )
		{
			done.sendToTarget( );
		}
	}
}
