package com.google.android.gms.maps;

/**
 * STAND-IN for the Google Maps controls of a map: whether the compass shows.
 */
public class UiSettings
{
	private boolean compass;

	public void setCompassEnabled( final boolean on )
	{
		this.compass = on;
	}

	public boolean isCompassEnabled( )
	{
		return this.compass;
	}
}
