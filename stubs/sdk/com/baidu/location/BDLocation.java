package com.baidu.location;

/**
 * STAND-IN for the Baidu location SDK's location: where, how exact (metres) and which way.
 */
public class BDLocation
{
	private double latitude;

	private double longitude;

	private float radius;

	private float direction;

	public double getLatitude( )
	{
		return this.latitude;
	}

	public void setLatitude( final double latitude )
	{
		this.latitude = latitude;
	}

	public double getLongitude( )
	{
		return this.longitude;
	}

	public void setLongitude( final double longitude )
	{
		this.longitude = longitude;
	}

	public float getRadius( )
	{
		return this.radius;
	}

	public void setRadius( final float radius )
	{
		this.radius = radius;
	}

	/**
	 * Always 0 in this stub, since nothing sets direction; the real SDK reports the fix's heading.
	 */
	public float getDerect( )
	{
		return this.direction;
	}
}
