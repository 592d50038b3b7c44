package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The app's requests to its server, the routing of links in its pages, and logging.
 */
public final class ApiClient
{
	public static void log( final String tag, final String message )
	{
		Log.d( tag, message );
	}

	/**
	 * The address of a module page, as ModulePageView reloads it.
	 */
	public static String getModuleUrl( final Context context, final int moduleId )
	{
		return ApiUrlBuilder.getBaseUrl( context, "" ) + "/module/Module." + ApiUrlBuilder.extension + "?ModuleID=" + moduleId;
	}

	public static ModulePage loadModule( final Context context, final int moduleId, final String params ) throws Exception
	{
		return fetchPage( context, getModuleUrl( context, moduleId ), params );
	}

	/**
	 * @param params
	 *            the page's query fragment, e.g. "a=1&b=2"
	 */
	public static ModulePage fetchPage( final Context context, final String pageUrl, final String params ) throws Exception
	{
		return new ModulePage( HttpClient.request( context, pageUrl + "&" + params + ApiUrlBuilder.getCommonParams( context ), 0, true, false ) );
	}

	/**
	 * The address of an image of the server, asked for at the given size (0 for as it is).
	 */
	public static String getImageUrl( final Context context, final String url, final int width, final int height )
	{
		if ( url == null || url.equals( "" ) )
		{
			return "";
		}
		final String full = url.startsWith( "/" ) ? ApiUrlBuilder.getBaseUrl( context, "" ) + url : url;
		if ( width <= 0 && height <= 0 )
		{
			return full;
		}
		return full + ( full.indexOf( '?' ) < 0 ? "?" : "&" ) + "w=" + width + "&h=" + height;
	}

	/**
	 * Routes a link of a page: "action:&lt;n&gt;" and "actionitems:&lt;n&gt;" stand for the page's
	 * ActionItem n, "actiongroup:&lt;n&gt;" for its group n; http and https pages are loaded as
	 * they are.
	 */
	public static UrlActionResult handleUrl( final Context context, final String url )
	{
		final UrlActionResult result = new UrlActionResult( );
		result.url = url;
		if ( url.startsWith( "action:" ) || url.startsWith( "actionitems:" ) )
		{
			result.type = UrlActionType.ACTION;
			result.index = url.substring( url.indexOf( ':' ) + 1 );
		}
		else if ( url.startsWith( "actiongroup:" ) )
		{
			result.type = UrlActionType.ACTIONGROUP;
			result.index = url.substring( url.indexOf( ':' ) + 1 );
		}
		else
		{
			result.isOrgUrl = url.startsWith( "http://" ) || url.startsWith( "https://" );
		}
		return result;
	}

	/**
	 * The user's receivers.
	 */
	public static AddressInfo getAddressInfo( final Context context ) throws Exception
	{
		return new AddressInfo( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/user/WsReceiverList." + ApiUrlBuilder.extension + "?" + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}

	/**
	 * The server's price of buyCount of the SKU sent to the receiver.
	 *
	 * @param skuParam
	 *            names the item, e.g. "ItemId=11"
	 */
	public static OrderPriceResult fetchOrderPrice( final Context context, final String skuParam, final int buyCount, final long receiverId, final long skuId ) throws Exception
	{
		return new OrderPriceResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/order/WsOrderPrice." + ApiUrlBuilder.extension + "?" + skuParam + "&SkuId=" + skuId + "&BuyCount=" + buyCount + "&ReceiverId=" + receiverId + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}

	/**
	 * The user's cart.
	 */
	public static CartListResult getCartList( final Context context ) throws Exception
	{
		return new CartListResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/order/WsShopCartList." + ApiUrlBuilder.extension + "?" + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}

	/**
	 * Shows a message with an OK button.
	 */
	public static void showAlert( final android.app.Activity activity, final String title, final String message, final int icon )
	{
		new android.app.AlertDialog.Builder( activity ).setIcon( icon ).setTitle( title ).setMessage( message ).setPositiveButton( cn.zhui.client3507056.R.string.ok, null ).show( );
	}

	/**
	 * Shows a spinning progress dialog with the message.
	 */
	public static android.app.ProgressDialog showProgress( final android.app.Activity activity, final String title, final String message, final boolean cancelable )
	{
		return android.app.ProgressDialog.show( activity, title, message, true, cancelable );
	}
}
