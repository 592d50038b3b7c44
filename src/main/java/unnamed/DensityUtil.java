/*
 * Static helpers that share no state. They convert dip to pixels, check the network, look up a
 * drawable by name, format prices, hash text with MD5, and check the login, opening LoginActivity
 * when the user is logged out.
 */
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
		// Adding 0.5 before the int cast rounds to the nearest pixel: 10 dip at density 2.75 gives
		// 27.5 + 0.5 = 28.0, so 28.
		return ( int ) ( dip * context.getResources( ).getDisplayMetrics( ).density + 0.5f );
	}

	public static boolean isNetworkAvailable( final Context context )
	{
		final NetworkInfo info = ( ( ConnectivityManager ) context.getSystemService( Context.CONNECTIVITY_SERVICE ) ).getActiveNetworkInfo( );
		// When there is no active network the manager gives null, and this returns false.
		return info != null && info.isConnected( );
	}

	/**
	 * The id of the app's drawable of that name, or 0.
	 */
	public static int getDrawableId( final Context context, final String name )
	{
		return context.getResources( ).getIdentifier( name, "drawable", context.getPackageName( ) );
	}

	/**
	 * A price with two decimals, e.g. "12.5" gives "12.50"; what is not a number stays as it is.
	 */
	public static String formatPrice( final String price )
	{
		try
		{
			// Surrounding spaces are trimmed first, and HALF_UP rounds "2.345" to "2.35". A null
			// price throws a NullPointerException from trim, and the catch below does not handle
			// it.
			return new java.math.BigDecimal( price.trim( ) ).setScale( 2, java.math.RoundingMode.HALF_UP ).toPlainString( );
		}
		catch ( final NumberFormatException e )
		{
			return price;
		}
	}

	/**
	 * A name for the text that files may carry: the hex of its MD5, e.g. for an image cached by
	 * its URL.
	 */
	public static String toHash( final String text )
	{
		try
		{
			final StringBuilder hex = new StringBuilder( );
			for ( final byte b : java.security.MessageDigest.getInstance( "MD5" ).digest( text.getBytes( "UTF-8" ) ) )
			{
				// %02x keeps leading zeros, so each of the 16 digest bytes gives two characters
				// and the result is always 32 characters long.
				hex.append( String.format( "%02x", b ) );
			}
			return hex.toString( );
		}
		catch ( final Exception e )
		{
			// MD5 and UTF-8 are present on standard Java platforms, so this is not expected to be
			// reached.
			throw new IllegalStateException( e );
		}
	}

	/**
	 * Whether the user is logged in; if not, the login screen opens.
	 */
	public static boolean checkLogin( final Context context )
	{
		if ( !cn.zhui.client3507056.MyApplication.loggedIn )
		{
			context.startActivity( new android.content.Intent( context, cn.zhui.client3507056.LoginActivity.class ) );
		}
		// The flag is read again after startActivity, which returns at once, so a user who was
		// logged out still gets false.
		return cn.zhui.client3507056.MyApplication.loggedIn;
	}
}
