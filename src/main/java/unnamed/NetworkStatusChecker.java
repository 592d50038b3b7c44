/*
 * Keeps a context and asks DensityUtil.isNetworkAvailable again on every call, so the answer is
 * never cached here.
 */
package unnamed;

import android.content.Context;

/**
 * Whether the device is online, for the payments that need it.
 */
public final class NetworkStatusChecker
{
	private final Context context;

	public NetworkStatusChecker( final Context context )
	{
		this.context = context;
	}

	public boolean isNetworkAvailable( )
	{
		return DensityUtil.isNetworkAvailable( this.context );
	}
}
