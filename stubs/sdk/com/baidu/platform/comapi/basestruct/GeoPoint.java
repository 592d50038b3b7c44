package com.baidu.platform.comapi.basestruct;

/**
 * STAND-IN for the Baidu map SDK's point: latitude and longitude in millionths of a degree.
 */
public class GeoPoint
{
	private final int latitudeE6;

	private final int longitudeE6;

	public GeoPoint( final int latitudeE6, final int longitudeE6 )
	{
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6( )
	{
		return this.latitudeE6;
	}

	public int getLongitudeE6( )
	{
		return this.longitudeE6;
	}
}
