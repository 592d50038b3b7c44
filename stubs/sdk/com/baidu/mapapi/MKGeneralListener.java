package com.baidu.mapapi;

/**
 * STAND-IN for the Baidu map SDK's listener of the network and of the key check.
 */
public interface MKGeneralListener
{
	void onGetNetworkState( int error );

	void onGetPermissionState( int error );
}
