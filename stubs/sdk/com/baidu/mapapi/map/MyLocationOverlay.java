package com.baidu.mapapi.map;

/**
 * STAND-IN for the Baidu map SDK's layer of the user's location (with its compass); it draws
 * nothing.
 */
public class MyLocationOverlay extends Overlay
{
	public MyLocationOverlay( final MapView mapView )
	{
	}

	/**
	 * The data is dropped here; the real layer draws the user's location from it.
	 */
	public void setData( final LocationData data )
	{
	}

	public void enableCompass( )
	{
	}

	public void disableCompass( )
	{
	}
}
