package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in server's shop browsing, from the catalogue "goods" (pictures, SKUs with price and
 * stock, shop and category) and "shops": an item's detail with its shop, featured items and
 * comments ("comments", each on its "itemId"; the writer may delete his own); the count of the
 * user's cart (0 for a guest); the searches a user made ("searches", the newest three shown); a
 * shop's home and the search of its items by keyword (in the title), category, tag ("tags") and
 * page; a shop's detail (its visitors' pictures). The commodity pages are content articles with a
 * "commodity".
 */
final class ShopRoutes
{
	static void register( final StubServer server )
	{
		server.route( "/weshop/item/WsItemDetails", request -> {
			final JSONObject item = server.find( "goods", "itemId", request.param( "ItemId" ) );
			if ( item == null )
			{
				return StubServer.fail( "商品不存在或已下架" );
			}
			final JSONObject shop = server.find( "shops", "shopId", item.get( "shopId" ) );
			final JSONArray skus = item.getJSONArray( "skus" );
			final JSONObject detail = new JSONObject( ).put( "title", item.get( "title" ) ).put( "skus", skus ).put( "picList", item.optJSONArray( "pictures" ) == null ? new JSONArray( ).put( item.get( "imageUrl" ) ) : item.get( "pictures" ) );
			double low = Double.MAX_VALUE;
			double high = 0;
			for ( int i = 0; i < skus.length( ); i++ )
			{
				low = Math.min( low, skus.getJSONObject( i ).getDouble( "price" ) );
				high = Math.max( high, skus.getJSONObject( i ).getDouble( "price" ) );
			}
			detail.put( "price", "¥" + CheckoutRoutes.money( low ) + ( high > low ? " - " + CheckoutRoutes.money( high ) : "" ) );
			final JSONArray featured = new JSONArray( );
			final JSONArray all = shopItems( server, shop.getInt( "shopId" ), 0, "", "" );
			for ( int i = 0; i < all.length( ) && featured.length( ) < 3; i++ )
			{
				if ( !all.getJSONObject( i ).getJSONObject( "action" ).getString( "actionParam" ).equals( "ItemId=" + item.get( "itemId" ) ) )
				{
					featured.put( all.get( i ) );
				}
			}
			final JSONObject shown = new JSONObject( ).put( "shopId", shop.get( "shopId" ) ).put( "name", shop.get( "name" ) ).put( "avatarUrl", shop.optString( "avatarUrl" ) ).put( "hpUid", shop.optLong( "userId" ) ).put( "hpUidDetail", shop.optLong( "userId" ) );
			shown.put( "phone", shop.opt( "phone" ) ).put( "detailInfo", new JSONObject( ).put( "imageUrl", "/weshop/shop/WsShopDetail.json?shopId=" + shop.get( "shopId" ) ) );
			final JSONObject user = request.user( );
			final JSONArray comments = new JSONArray( );
			final JSONArray stored = server.data.getJSONArray( "comments" );
			for ( int i = 0; i < stored.length( ); i++ )
			{
				final JSONObject comment = stored.getJSONObject( i );
				if ( comment.optString( "itemId" ).equals( item.getString( "itemId" ) ) )
				{
					comments.put( new JSONObject( comment.toString( ) ).put( "deletable", user != null && comment.optString( "userId" ).equals( user.getString( "uid" ) ) ) );
				}
			}
			final JSONObject config = new JSONObject( ).put( "cartEnabled", true ).put( "filterEnabled", true ).put( "filters", new JSONArray( ).put( "全部商品" ).put( "有货商品" ) );
			return StubServer.ok( ).put( "goodsId", item.get( "itemId" ) ).put( "config", config ).put( "detail", detail ).put( "shop", shown ).put( "shopItems", featured ).put( "pictures", shop.optJSONArray( "pictures" ) ).put( "history", new JSONObject( ).put( "items", searches( server, user ) ) ).put( "comments", comments );
		} );
		server.route( "/weshop/order/WsShopCartListSimple", request -> {
			final JSONObject user = request.user( );
			int count = 0;
			final JSONArray lines = user == null ? new JSONArray( ) : CheckoutRoutes.cart( server, user.getString( "uid" ) ).getJSONArray( "items" );
			for ( int i = 0; i < lines.length( ); i++ )
			{
				count += lines.getJSONObject( i ).getInt( "quantity" );
			}
			return StubServer.ok( ).put( "count", count );
		} );
		server.route( "/weshop/item/WsSearchHistoryAdd", request -> {
			final String word = request.param( "keywords" ).trim( );
			if ( word.isEmpty( ) )
			{
				return StubServer.fail( "请输入要搜索的内容" );
			}
			final JSONObject user = request.user( );
			server.data.getJSONArray( "searches" ).put( new JSONObject( ).put( "uid", user == null ? "" : user.getString( "uid" ) ).put( "word", word ) );
			return StubServer.ok( ).put( "entry", word );
		} );
		CheckoutRoutes.route( server, "/weshop/item/WsCommentDelete", ( request, user, uid ) -> {
			final JSONArray comments = server.data.getJSONArray( "comments" );
			for ( int i = 0; i < comments.length( ); i++ )
			{
				if ( comments.getJSONObject( i ).optString( "commentId" ).equals( request.param( "CommentId" ) ) )
				{
					if ( !comments.getJSONObject( i ).optString( "userId" ).equals( uid ) )
					{
						return StubServer.fail( "只能删除自己的评论" );
					}
					comments.remove( i );
					return StubServer.ok( );
				}
			}
			return StubServer.fail( "评论不存在或已删除" );
		} );
		server.route( "/weshop/shop/wsindex", request -> {
			final JSONObject shop = server.find( "shops", "shopId", request.param( "shopId" ) );
			if ( shop == null )
			{
				return StubServer.fail( "店铺不存在" );
			}
			final JSONArray items = shopItems( server, shop.getInt( "shopId" ), 0, "", "" );
			return StubServer.ok( ).put( "name", shop.get( "name" ) ).put( "imageUrl", shop.optString( "avatarUrl" ) ).put( "notice", shop.optString( "notice" ) ).put( "categories", shop.optJSONArray( "categories" ) ).put( "items", StubServer.page( items, 1, 20 ) ).put( "pageInfo", pageInfo( items, 1, 20 ) );
		} );
		server.route( "/weshop/shop/WsSearchItems", request -> {
			final JSONObject shop = server.find( "shops", "shopId", request.param( "shopId" ) );
			final JSONArray items = shop == null ? new JSONArray( ) : shopItems( server, shop.getInt( "shopId" ), request.intParam( "cid", 0 ), request.param( "keywords" ).trim( ), request.param( "tag" ) );
			final int page = Math.max( 1, request.intParam( "CurrentPage", 1 ) );
			final int size = Math.max( 1, request.intParam( "PageSize", 20 ) );
			if ( items.length( ) == 0 )
			{
				return StubServer.fail( "没有找到相关商品" );
			}
			return StubServer.ok( ).put( "items", StubServer.page( items, page, size ) ).put( "pageInfo", pageInfo( items, page, size ) );
		} );
		server.route( "/weshop/shop/WsShopDetail", request -> {
			final JSONObject shop = server.find( "shops", "shopId", request.param( "shopId" ) );
			if ( shop == null )
			{
				return StubServer.fail( "店铺不存在" );
			}
			final JSONArray pics = new JSONArray( );
			final JSONArray visitors = shop.optJSONArray( "visitors" ) == null ? new JSONArray( ) : shop.getJSONArray( "visitors" );
			for ( int i = 0; i < visitors.length( ); i++ )
			{
				final JSONObject user = server.find( "users", "uid", visitors.get( i ) );
				pics.put( new JSONObject( ).put( "userId", user.get( "uid" ) ).put( "imageUrl", server.baseUrl( ) + user.getString( "avatarUrl" ) ) );
			}
			return StubServer.ok( ).put( "pics", pics );
		} );
	}

	/**
	 * The shop's items of the category (0 for all) whose title has the keyword and whose "tags"
	 * have the tag (any for ""), as ShopItems.
	 */
	private static JSONArray shopItems( final StubServer server, final int shopId, final int category, final String keyword, final String tag ) throws JSONException
	{
		final JSONArray goods = server.data.getJSONArray( "goods" );
		final JSONArray items = new JSONArray( );
		for ( int i = 0; i < goods.length( ); i++ )
		{
			final JSONObject item = goods.getJSONObject( i );
			if ( item.getInt( "shopId" ) == shopId && ( category == 0 || item.optInt( "category" ) == category ) && item.getString( "title" ).contains( keyword ) && ( tag.isEmpty( ) || StubServer.listed( item.optJSONArray( "tags" ), tag ) ) )
			{
				final JSONObject action = new JSONObject( ).put( "title", item.get( "title" ) ).put( "actionType", 450 ).put( "actionParam", "ItemId=" + item.get( "itemId" ) ).put( "keepHistory", true );
				final JSONObject price = new JSONObject( ).put( "currency", "¥" ).put( "amount", item.getJSONArray( "skus" ).getJSONObject( 0 ).get( "price" ) );
				items.put( new JSONObject( ).put( "title", item.get( "title" ) ).put( "images", new JSONArray( ).put( item.get( "imageUrl" ) ) ).put( "price", price ).put( "action", action ) );
			}
		}
		return items;
	}

	private static JSONObject pageInfo( final JSONArray items, final int page, final int size ) throws JSONException
	{
		return new JSONObject( ).put( "currentPage", page ).put( "pageCount", ( items.length( ) + size - 1 ) / size ).put( "recordCount", items.length( ) );
	}

	/** The user's last three searches, the newest first; none for a guest. */
	private static JSONArray searches( final StubServer server, final JSONObject user ) throws JSONException
	{
		final JSONArray searches = server.data.getJSONArray( "searches" );
		final JSONArray words = new JSONArray( );
		for ( int i = searches.length( ) - 1; user != null && i >= 0 && words.length( ) < 3; i-- )
		{
			if ( searches.getJSONObject( i ).getString( "uid" ).equals( user.getString( "uid" ) ) )
			{
				words.put( searches.getJSONObject( i ).getString( "word" ) );
			}
		}
		return words;
	}
}
