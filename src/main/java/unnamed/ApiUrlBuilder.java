/*
 * Static helpers that every ApiClient request uses: getBaseUrl picks the server address and
 * getCommonParams the trailing parameters. extension and loginString are mutable statics shared by
 * all callers, so a change to loginString shows up in every request built after it.
 */
package unnamed;

import java.net.URLEncoder;

import android.content.Context;
import android.preference.PreferenceManager;

import cn.zhui.client3507056.R;

/**
 * Builds the URLs of the app's server: the base URL, the page extension and the parameters that
 * every request carries.
 */
public final class ApiUrlBuilder
{
	/** Extension of the server's pages, e.g. /weshop/order/WsOrderPay.json. */
	public static String extension = "json";

	/** The session of the logged-in user, kept in the "login" preferences. */
	public static String loginString = "";

	/**
	 * The server's base URL, without a trailing slash. The string resource server_url points at
	 * this machine; the preference server_url, followed by the key, overrides it.
	 */
	public static String getBaseUrl( final Context context, final String key )
	{
		// The key is appended to the preference name, so '' reads server_url and 'x' reads
		// server_urlx. When that preference is unset, the string resource is the default.
		return PreferenceManager.getDefaultSharedPreferences( context ).getString( "server_url" + key, context.getString( R.string.server_url ) );
	}

	/**
	 * The parameters every request carries, each led by "&": the app and the session.
	 */
	public static String getCommonParams( final Context context )
	{
		try
		{
			// The session is encoded, but the soft id resource goes in as written.
			return "&SoftID=" + context.getString( R.string.soft_id ) + "&login=" + URLEncoder.encode( loginString, "UTF-8" );
		}
		catch ( final java.io.UnsupportedEncodingException e )
		{
			// Java always supports UTF-8, so this is not expected to happen. It is rethrown
			// unchecked so that callers need not declare it.
			throw new IllegalStateException( e );
		}
	}
}
