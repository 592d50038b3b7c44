package com.baidu.location;

/**
 * STAND-IN for the Baidu location SDK's listener of locations.
 */
public interface BDLocationListener
{
	void onReceiveLocation( BDLocation location );

	void onReceivePoi( BDLocation location );
}
