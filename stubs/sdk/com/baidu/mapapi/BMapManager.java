package com.baidu.mapapi;

import android.content.Context;

/**
 * STAND-IN for the Baidu map SDK's engine, which can't be had here. The key check stays in force:
 * init refuses every key, reporting permission state 0 (not authorised) to the listener.
 */
public class BMapManager
{
	public BMapManager( final Context context )
	{
	}

	/**
	 * @return false: the key is refused
	 */
	public boolean init( final String key, final MKGeneralListener listener )
	{
		// Reported inside init, before it returns, in this stub; the real SDK checks keys
		// asynchronously.
		listener.onGetPermissionState( 0 );
		return false;
	}
}
