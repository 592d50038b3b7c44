package com.baidu.location;

import java.util.ArrayList;

import android.content.Context;

/**
 * STAND-IN for the Baidu location SDK's client, which can't be had here: once started, a request
 * delivers the location it is given (set by a test) to its listeners.
 */
public class LocationClient
{
	/** Set by tests only: the location the next requests deliver; null delivers none. */
	public static BDLocation location;

	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>( );

	private boolean started;

	public LocationClient( final Context context )
	{
	}

	public void registerLocationListener( final BDLocationListener listener )
	{
		this.listeners.add( listener );
	}

	public void setLocOption( final LocationClientOption option )
	{
	}

	public void start( )
	{
		this.started = true;
	}

	public void stop( )
	{
		this.started = false;
	}

	public boolean isStarted( )
	{
		return this.started;
	}

	/**
	 * @return 0 when the location was delivered, 1 when the client is not started (or has none)
	 */
	public int requestLocation( )
	{
		if ( !this.started || location == null )
		{
			return 1;
		}
		for ( final BDLocationListener listener : this.listeners )
		{
			// Listeners run at once on the calling thread here, unlike the real client, which
			// answers them later.
			listener.onReceiveLocation( location );
		}
		return 0;
	}
}
