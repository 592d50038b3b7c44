package com.google.android.gms.common.api;

import android.content.Context;
import android.location.Location;

/**
 * STAND-IN for the Google Play services client, which can't be had here: once connected, it
 * gives the last location it is given (set by a test).
 */
public class GoogleApiClient
{
	/** Set by tests only: the device's last known location; null for none. */
	public static Location lastLocation;

	private boolean connected;

	public GoogleApiClient( final Context context )
	{
	}

	public void connect( )
	{
		// Connected at once here; the real client connects asynchronously and reports through its
		// callbacks.
		this.connected = true;
	}

	public boolean isConnected( )
	{
		return this.connected;
	}

	public Location getLastLocation( )
	{
		return lastLocation;
	}
}
