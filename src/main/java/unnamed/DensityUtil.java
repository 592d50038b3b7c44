package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Screen density, network and other small helpers.
 */
public final class DensityUtil
{
	public static int dipToPx( final Context context, final float dip )
	{
		return ( int ) ( dip * context.getResources( ).getDisplayMetrics( ).density + 0.5f );
	}

	public static boolean isNetworkAvailable( final Context context )
	{
		final NetworkInfo info = ( ( ConnectivityManager ) context.getSystemService( Context.CONNECTIVITY_SERVICE ) ).getActiveNetworkInfo( );
		return info != null && info.isConnected( );
	}
}
