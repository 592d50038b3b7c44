package com.baidu.location;

/**
 * STAND-IN for the Baidu location SDK's options of a location client.
 */
public class LocationClientOption
{
	/**
	 * Ignored in this stub; the real option records the setting.
	 */
	public void setOpenGps( final boolean on )
	{
	}

	public void setCoorType( final String type )
	{
	}
}
