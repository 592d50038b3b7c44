/*
 * Static entry points to the app's server. Each request method builds a URL from ApiUrlBuilder's
 * base address and page extension, adds its own query parameters and then
 * ApiUrlBuilder.getCommonParams, and passes the URL to HttpClient.request (HttpClient.post for
 * uploads). It wraps the JSON that comes back in a result type; a few take the StatusInfo object
 * out first. No state is kept here, so calls may come in any order, but each one blocks on the
 * network and throws on failure, so they belong off the UI thread, as ApproveClickListener's
 * thread shows. handleUrl routes link strings without any request, and the log and dialog helpers
 * wrap Android's Log and dialog classes.
 */
package unnamed;

import java.net.URLEncoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import cn.zhui.client3507056.R;

/**
 * The app's requests to its server, the routing of links in its pages, and logging.
 */
public final class ApiClient
{
	/**
	 * Writes at debug level; the one-argument overload further down sends here with a fixed tag.
	 */
	public static void log( final String tag, final String message )
	{
		Log.d( tag, message );
	}

	/**
	 * The address of a module page, as ModulePageView reloads it.
	 */
	public static String getModuleUrl( final Context context, final int moduleId )
	{
		// The base URL is read with an empty key, so the plain server_url preference or resource
		// applies. The query starts here with ModuleID, which is why fetchPage can join more
		// parameters with '&'. For example, module 5 gives <base>/module/Module.json?ModuleID=5
		// with the default extension.
		return ApiUrlBuilder.getBaseUrl( context, "" ) + "/module/Module." + ApiUrlBuilder.extension + "?ModuleID=" + moduleId;
	}

	public static ModulePage loadModule( final Context context, final int moduleId, final String params ) throws Exception
	{
		// The params fragment lands after ModuleID through fetchPage.
		return fetchPage( context, getModuleUrl( context, moduleId ), params );
	}

	/**
	 * @param params
	 *            the page's query fragment, e.g. "a=1&b=2"
	 */
	public static ModulePage fetchPage( final Context context, final String pageUrl, final String params ) throws Exception
	{
		// pageUrl must already carry a '?' query, because params and then the common parameters
		// are joined after it with '&'. Most requests here pass 0 and two false flags or 0, false
		// and true; getContentShow differs.
		return new ModulePage( HttpClient.request( context, pageUrl + "&" + params + ApiUrlBuilder.getCommonParams( context ), 0, true, false ) );
	}

	/**
	 * The address of an image of the server, asked for at the given size (0 for as it is).
	 */
	public static String getImageUrl( final Context context, final String url, final int width, final int height )
	{
		// A null or empty input gives '' rather than an address, so callers can test for the empty
		// string.
		if ( url == null || url.equals( "" ) )
		{
			return "";
		}
		// A leading '/' marks a path on this app's server and gets the base URL in front; anything
		// else is used as an absolute address.
		final String full = url.startsWith( "/" ) ? ApiUrlBuilder.getBaseUrl( context, "" ) + url : url;
		// The address is left unchanged only when both sizes are 0 or below. A single positive
		// size still adds both, e.g. w=200&h=0.
		if ( width <= 0 && height <= 0 )
		{
			return full;
		}
		// Joins with '?' or '&' depending on whether a query is already there. For example,
		// '/a.jpg' at 100x80 becomes <base>/a.jpg?w=100&h=80, and 'x?id=3' becomes
		// x?id=3&w=100&h=80.
		return full + ( full.indexOf( '?' ) < 0 ? "?" : "&" ) + "w=" + width + "&h=" + height;
	}

	/**
	 * Routes a link of a page: "action:&lt;n&gt;" and "actionitems:&lt;n&gt;" stand for the page's
	 * ActionItem n, "actiongroup:&lt;n&gt;" for its group n; http and https pages are loaded as
	 * they are.
	 */
	public static UrlActionResult handleUrl( final Context context, final String url )
	{
		// Always returns a result with url set; type and index are set only for the action
		// prefixes.
		final UrlActionResult result = new UrlActionResult( );
		result.url = url;
		// Neither 'actionitems:' nor 'actiongroup:' starts with 'action:', because their seventh
		// character is not a colon, so these tests can come in either order.
		if ( url.startsWith( "action:" ) || url.startsWith( "actionitems:" ) )
		{
			result.type = UrlActionType.ACTION;
			// The index is everything after the first colon, kept as a string: 'action:3' gives
			// '3'. It is not checked to be a number.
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

	public static void log( final String message )
	{
		log( "ZhuiDebug", message );
	}

	/**
	 * A page of an article: id and type name it, url and navId a link followed in it.
	 *
	 * @param reload
	 *            true to ask the server again rather than take the answer kept for a minute
	 */
	public static ContentData getContentShow( final Context context, final String id, final int type, final String url, final String params, final int page, final int noOptimize, final String navId, final String refresh, final int screenWidth, final ActionItem item, final boolean reload ) throws Exception
	{
		// id and url are URL-encoded and must not be null, because URLEncoder.encode throws on
		// null. navId, refresh and the item's zid and actionId go in as they are, so they must
		// already be query-safe, and item must be non-null. The 60 and reload carry the keeping
		// and re-asking that the javadoc describes; the other requests pass 0.
		return new ContentData( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/content/ContentShow." + ApiUrlBuilder.extension + "?SourceID=" + URLEncoder.encode( id, "UTF-8" ) + "&ActionType=" + type + "&ZID=" + item.zid + "&ActionID=" + item.actionId + "&Url=" + URLEncoder.encode( url, "UTF-8" ) + "&Page=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + navId + "&Refresh=" + refresh + "&ScreenWidth=" + screenWidth + "&" + params + ApiUrlBuilder.getCommonParams( context ), 60, true, reload ) );
	}

	/**
	 * The address of the list an ActionItem opens.
	 */
	public static String getListUrl( final Context context, final ActionItem item )
	{
		// sourceId and actionParam go in unencoded. actionParam follows a '&', so it has to be a
		// ready query fragment.
		return ApiUrlBuilder.getBaseUrl( context, "" ) + "/content/List." + ApiUrlBuilder.extension + "?SourceID=" + item.sourceId + "&" + item.actionParam;
	}

	/**
	 * A page of a list, in the request's category.
	 *
	 * @param pageSize
	 *            0 for the server's size
	 */
	public static ListResult loadPage( final Context context, final ListRequest request, final String keyword, final int page, final int order, final int pageSize ) throws Exception
	{
		// Narrows the list to the request's category by appending CategoryID to its url; the
		// overload below then adds the keyword, paging and order.
		return loadPage( context, request.url + "&CategoryID=" + request.categoryId, keyword, page, order, pageSize );
	}

	public static ListResult loadPage( final Context context, final String listUrl, final String keyword, final int page, final int order, final int pageSize ) throws Exception
	{
		// keyword is encoded and must not be null; pass '' for no filter. listUrl must already
		// contain a query. For example, page 2, order 0 and size 0 add
		// &Keyword=&Page=2&Order=0&PageSize=0.
		return new ListResult( HttpClient.request( context, listUrl + "&Keyword=" + URLEncoder.encode( keyword, "UTF-8" ) + "&Page=" + page + "&Order=" + order + "&PageSize=" + pageSize + ApiUrlBuilder.getCommonParams( context ), 0, false, false ) );
	}

	/**
	 * Takes an entry out of a list of the user's.
	 */
	public static PageResult removeListItem( final Context context, final String listId, final String itemId ) throws Exception
	{
		// Only the answer's StatusInfo object is wrapped. If it is absent, getJSONObject throws a
		// JSONException, which reaches the caller.
		return new PageResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/content/ListRemove." + ApiUrlBuilder.extension + "?SourceID=" + listId + "&ItemID=" + itemId + ApiUrlBuilder.getCommonParams( context ), 0, false, false ).getJSONObject( "StatusInfo" ) );
	}

	public static CouponListResult getCouponList( final Context context, final String params, final int page, final int pageSize ) throws Exception
	{
		// params opens the query straight after '?'; paging and the common parameters follow it.
		return new CouponListResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/coupon/WsUseCouponList." + ApiUrlBuilder.extension + "?" + params + "&Page=" + page + "&PageSize=" + pageSize + ApiUrlBuilder.getCommonParams( context ), 0, false, false ) );
	}

	/**
	 * The form an ActionItem opens.
	 */
	public static ActionForm getActionForm( final Context context, final ActionItem item ) throws Exception
	{
		// Built like getListUrl, so actionParam must again be a ready query fragment.
		return new ActionForm( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/content/ActionForm." + ApiUrlBuilder.extension + "?SourceID=" + item.sourceId + "&" + item.actionParam + ApiUrlBuilder.getCommonParams( context ), 0, false, false ) );
	}

	/**
	 * The user's receivers.
	 */
	public static AddressInfo getAddressInfo( final Context context ) throws Exception
	{
		// The query holds only the common parameters, so the URL reads '?&SoftID=...'.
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
		// skuParam opens the query and the numbers follow in decimal, e.g.
		// ItemId=11&SkuId=4&BuyCount=2&ReceiverId=7.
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
	public static void showAlert( final Activity activity, final String title, final String message, final int icon )
	{
		// A null listener leaves the OK button to just close the dialog; icon is a drawable
		// resource id.
		new AlertDialog.Builder( activity ).setIcon( icon ).setTitle( title ).setMessage( message ).setPositiveButton( R.string.ok, null ).show( );
	}

	/**
	 * Shows a spinning progress dialog with the message.
	 */
	public static ProgressDialog showProgress( final Activity activity, final String title, final String message, final boolean cancelable )
	{
		// The true argument makes the dialog indeterminate. It is returned so that the caller can
		// dismiss it later.
		return ProgressDialog.show( activity, title, message, true, cancelable );
	}

	/**
	 * The user page of the user that params names ("&hpUid=.."), or of the logged-in user.
	 */
	public static UserInfoResult getUserInfo( final Context context, final String params ) throws Exception
	{
		// A null params is treated as empty, which gives the logged-in user's page. A non-null
		// params must begin with '&' itself, as in the javadoc's example.
		return new UserInfoResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/user/WsUserInfo." + ApiUrlBuilder.extension + "?" + ( params == null ? "" : params ) + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}

	/**
	 * The personal centre, its entries page after page.
	 */
	public static HomePageData getHomePage( final Context context, final String params, final int page, final int pageSize ) throws Exception
	{
		// params opens the query; Page and PageSize follow it.
		return new HomePageData( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/user/WsHomePage." + ApiUrlBuilder.extension + "?" + params + "&Page=" + page + "&PageSize=" + pageSize + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}

	/**
	 * The daily check-in of the account.
	 */
	public static SignInResult signIn( final Context context, final String accountId ) throws Exception
	{
		// accountId is encoded and so must not be null.
		return new SignInResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/user/WsUserSignIn." + ApiUrlBuilder.extension + "?uid=" + URLEncoder.encode( accountId, "UTF-8" ) + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}

	/**
	 * A page of the user's orders.
	 *
	 * @param params
	 *            the filter, e.g. "FilterType=3" (3 to pay, 4 to ship, 5 shipped, 6 to evaluate,
	 *            8 refunds; others all)
	 */
	public static OrderListResult getOrderList( final Context context, final String params, final int pageSize, final int page ) throws Exception
	{
		// Paging here uses CurrentPage, not Page as most requests do. The arguments take pageSize
		// before page.
		return new OrderListResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/order/WsOrderList." + ApiUrlBuilder.extension + "?" + params + "&PageSize=" + pageSize + "&CurrentPage=" + page + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}

	/**
	 * An order with its lines and actions.
	 *
	 * @param params
	 *            names the order, e.g. "TID=9001"
	 */
	public static OrderDetailResult getOrderDetail( final Context context, final String params ) throws Exception
	{
		// params opens the query and names the order; nothing else is added but the common
		// parameters.
		return new OrderDetailResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/order/WsOrderDetail." + ApiUrlBuilder.extension + "?" + params + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}

	/**
	 * The parcels of an order and the events of one of them.
	 *
	 * @param params
	 *            e.g. "TID=9002", or "TID=9002&PackageID=2" for its second parcel
	 */
	public static LogisticRequest getLogistic( final Context context, final String params ) throws Exception
	{
		// Without PackageID in params, the server picks which parcel's events come back.
		return new LogisticRequest( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/order/WsOrderLogistic." + ApiUrlBuilder.extension + "?" + params + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}
	public static void logError( final String tag, final String message, final Throwable error )
	{
		// Logs at error level with the throwable's stack trace.
		Log.e( tag, message, error );
	}

	/**
	 * The regions under a region: 1 is the country, whose regions are the provinces.
	 */
	public static CityListResult getCityList( final Context context, final int parentId ) throws Exception
	{
		// Passing the id of a returned region again lists the level below it.
		return new CityListResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/user/WsRegionList." + ApiUrlBuilder.extension + "?ParentID=" + parentId + ApiUrlBuilder.getCommonParams( context ), 0, false, false ) );
	}

	/**
	 * Saves a receiver of the user's as it now stands.
	 */
	public static PageResult updateReceiver( final Context context, final ReceiverInfo info ) throws Exception
	{
		// The text fields are encoded and must not be null; the ids and isDefault go in as
		// written. As in removeListItem, only StatusInfo is wrapped.
		return new PageResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/user/WsReceiverUpdate." + ApiUrlBuilder.extension + "?ReceiverId=" + info.id + "&Province=" + info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId + "&postCode=" + URLEncoder.encode( info.postCode, "UTF-8" ) + "&address=" + URLEncoder.encode( info.address, "UTF-8" ) + "&receiverName=" + URLEncoder.encode( info.name, "UTF-8" ) + "&mobileNumber=" + URLEncoder.encode( info.mobile, "UTF-8" ) + "&IsDefault=" + info.isDefault + ApiUrlBuilder.getCommonParams( context ), 0, false, true ).getJSONObject( "StatusInfo" ) );
	}

	/**
	 * Sends a comment, or an answer to one, with the pictures uploaded for it.
	 *
	 * @param picIds
	 *            the uploaded pictures' ids, each followed by a comma
	 * @param params
	 *            a query fragment naming what it is on, e.g. "TID=9002"
	 */
	public static ApiResponse postComment( final Context context, final long itemId, final String content, final long replyCommentId, final long replyUserId, final long shopId, final String picIds, final String params ) throws Exception
	{
		// content and picIds are encoded and must not be null; with no pictures, picIds is '' and
		// PicIds is sent empty. params is joined after a '&', so it should not start with one.
		return new ApiResponse( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/item/WsCommentAdd." + ApiUrlBuilder.extension + "?ItemId=" + itemId + "&Content=" + URLEncoder.encode( content, "UTF-8" ) + "&ReplyCommentId=" + replyCommentId + "&ReplyUserId=" + replyUserId + "&ShopId=" + shopId + "&PicIds=" + URLEncoder.encode( picIds, "UTF-8" ) + "&" + params + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}

	/**
	 * Uploads a picture, which the server keeps for what the user sends next.
	 */
	public static UploadResult uploadImage( final Context context, final byte[ ] picture ) throws Exception
	{
		// Goes through HttpClient.post with the picture bytes as the body, not in the URL. The id
		// that comes back is what postComment later takes in picIds.
		return new UploadResult( HttpClient.post( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/upload/WsUploadPic." + ApiUrlBuilder.extension + "?" + ApiUrlBuilder.getCommonParams( context ), picture ) );
	}

	/**
	 * The order that the user is to evaluate, by its parameters, e.g. "TID=9002".
	 */
	public static EvaluationInfo getEvaluation( final Context context, final String params ) throws Exception
	{
		// params opens the query and names the order.
		return new EvaluationInfo( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/order/WsOrderEvaluate." + ApiUrlBuilder.extension + "?" + params + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}

	/**
	 * The address of a list of comments, "Type=..&ItemId=..&ShopId=..": the comments of the item
	 * of the shop, or of the post ItemId when ShopId is 0.
	 */
	public static String getCommentsUrl( final Context context, final String params )
	{
		// No common parameters are added here; getComments adds them along with the paging, so
		// this address is not complete on its own.
		return ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/item/WsCommentList." + ApiUrlBuilder.extension + "?" + params;
	}

	public static CommentListResponse fetchComments( final Context context, final String params, final int page, final int pageSize ) throws Exception
	{
		// Builds the list's address from params and fetches one page of it.
		return getComments( context, getCommentsUrl( context, params ), page, pageSize );
	}

	/**
	 * A page of the comments of the list's address (see getCommentsUrl), e.g. with "&self=1" the
	 * user's own.
	 */
	public static CommentListResponse getComments( final Context context, final String url, final int page, final int pageSize ) throws Exception
	{
		// url must already hold a query, as getCommentsUrl gives. Extra filters such as '&self=1'
		// can be appended before calling.
		return new CommentListResponse( HttpClient.request( context, url + "&Page=" + page + "&PageSize=" + pageSize + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}

	/**
	 * Reports a comment, which the server then takes away.
	 */
	public static PageResult reportComment( final Context context, final long commentId ) throws Exception
	{
		// Only StatusInfo is wrapped, as in removeListItem.
		return new PageResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/item/WsCommentReport." + ApiUrlBuilder.extension + "?CommentId=" + commentId + ApiUrlBuilder.getCommonParams( context ), 0, false, true ).getJSONObject( "StatusInfo" ) );
	}

	/**
	 * A post with the first pages of its reposts and replies: id names the post; the other page
	 * parameters are not used by the post's page.
	 */
	public static WeiboDetailResult fetchWeiboDetail( final Context context, final String id, final int type, final String url, final String params, final int page, final int noOptimize, final String navId, final String refresh, final int screenWidth, final ActionItem item, final boolean reload ) throws Exception
	{
		// Only id, page and params reach the URL. type, url, noOptimize, navId, refresh,
		// screenWidth and item are accepted but not read, which gives this method the same
		// parameters as getContentShow. Unlike getContentShow, it passes 0 rather than 60.
		return new WeiboDetailResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/weibo/WsWeiboDetail." + ApiUrlBuilder.extension + "?WeiboId=" + URLEncoder.encode( id, "UTF-8" ) + "&Page=" + page + "&" + params + ApiUrlBuilder.getCommonParams( context ), 0, false, reload ) );
	}

	/**
	 * A page of a post's reposts (reposts true) or replies.
	 */
	public static WeiboDetailResult loadDetailPage( final Context context, final String id, final int page, final boolean reposts ) throws Exception
	{
		// Repost=1 asks for reposts and 0 for replies. Unlike fetchWeiboDetail, no extra params
		// are sent and the last flag is always true.
		return new WeiboDetailResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/weibo/WsWeiboDetail." + ApiUrlBuilder.extension + "?WeiboId=" + URLEncoder.encode( id, "UTF-8" ) + "&Page=" + page + "&Repost=" + ( reposts ? 1 : 0 ) + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}

	/**
	 * A page of the user's messages with another, newest first.
	 */
	public static MessageHistoryResult getMessageHistory( final Context context, final String uid, final int pageSize, final int page ) throws Exception
	{
		// uid is encoded and must not be null; pageSize comes before page in both the arguments
		// and the query.
		return new MessageHistoryResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/user/WsMsgHistory." + ApiUrlBuilder.extension + "?ToUID=" + URLEncoder.encode( uid, "UTF-8" ) + "&PageSize=" + pageSize + "&Page=" + page + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}

	/**
	 * A page of the user's chats, the latest first.
	 */
	public static MessageLastResult getRecentMessages( final Context context, final int pageSize, final int page ) throws Exception
	{
		// Takes pageSize before page, like getMessageHistory.
		return new MessageLastResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/user/WsMsgLast." + ApiUrlBuilder.extension + "?PageSize=" + pageSize + "&Page=" + page + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}

	/**
	 * A page of the dynamics of the user's friends.
	 */
	public static FriendDynamicData getFriendDynamics( final Context context, final int page, final int pageSize ) throws Exception
	{
		// page comes before pageSize here, the reverse of getRecentMessages.
		return new FriendDynamicData( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/user/WsFriendDynamic." + ApiUrlBuilder.extension + "?Page=" + page + "&PageSize=" + pageSize + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}

	/**
	 * A person's page, their posts: id names the person; the other page parameters are not used by
	 * it.
	 */
	public static PersonDetailResult fetchPersonDetail( final Context context, final String id, final int type, final String url, final String params, final int page, final int noOptimize, final String navId, final String refresh, final int screenWidth, final ActionItem item, final boolean reload ) throws Exception
	{
		// As in fetchWeiboDetail, only id, page and params are read; the rest only match
		// getContentShow's parameters.
		return new PersonDetailResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/weibo/WsUserWeibo." + ApiUrlBuilder.extension + "?Uid=" + URLEncoder.encode( id, "UTF-8" ) + "&Page=" + page + "&" + params + ApiUrlBuilder.getCommonParams( context ), 0, false, reload ) );
	}

	/**
	 * Deletes a comment of the user's.
	 */
	public static PageResult deleteComment( final Context context, final long commentId ) throws Exception
	{
		// Only StatusInfo is wrapped, as in removeListItem.
		return new PageResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/item/WsCommentDelete." + ApiUrlBuilder.extension + "?CommentId=" + commentId + ApiUrlBuilder.getCommonParams( context ), 0, false, true ).getJSONObject( "StatusInfo" ) );
	}

	/**
	 * A shop's detail, at the address that the shop gives for it, e.g.
	 * "/weshop/shop/WsShopDetail.json?shopId=1".
	 */
	public static ShopDetailResponse fetchShopDetail( final Context context, final String url ) throws Exception
	{
		// A relative address gets the base URL, as in getImageUrl. The common parameters are
		// joined with '&', so url must already hold a query, as the javadoc's example does.
		return new ShopDetailResponse( HttpClient.request( context, ( url.startsWith( "/" ) ? ApiUrlBuilder.getBaseUrl( context, "" ) + url : url ) + ApiUrlBuilder.getCommonParams( context ), 0, false, true ) );
	}
	/**
	 * A page of the shops near the district (0: all districts) whose names hold the keyword,
	 * nearest first.
	 */
	public static ShopListResult getShopList( final Context context, final int districtId, final String keyword, final int page, final int pageSize ) throws Exception
	{
		// keyword is encoded and must not be null. The last flag is false here, unlike the other
		// shop and user requests.
		return new ShopListResult( HttpClient.request( context, ApiUrlBuilder.getBaseUrl( context, "" ) + "/weshop/shoploc/wsloclist." + ApiUrlBuilder.extension + "?DistrictID=" + districtId + "&Keyword=" + URLEncoder.encode( keyword, "UTF-8" ) + "&CurrentPage=" + page + "&PageSize=" + pageSize + ApiUrlBuilder.getCommonParams( context ), 0, false, false ) );
	}
}
