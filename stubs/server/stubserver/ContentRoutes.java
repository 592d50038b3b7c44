package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's content: articles page by page (/content/ContentShow), lists of entries or
 * category thumbs, paged and by category (/content/List), removing an entry of a list of the
 * user's (/content/ListRemove), forms (/content/ActionForm) and the coupons to take
 * (/weshop/coupon/WsUseCouponList: those of the list's Type not yet taken by the user, "takenBy"),
 * from the data's "articles", "lists", "forms" and "useCouponList".
 */
final class ContentRoutes
{
	static void register( final StubServer server )
	{
		server.route( "/content/ContentShow", request -> {
			final JSONObject article = server.find( "articles", "id", request.param( "SourceID" ) );
			if ( article == null )
			{
				return gone( "文章不存在或已删除" );
			}
			final JSONArray pages = article.getJSONArray( "pages" );
			final int page = request.intParam( "Page", 1 );
			if ( page < 1 || page > pages.length( ) )
			{
				return StubServer.fail( "没有更多内容了" );
			}
			String html = pages.getString( page - 1 );
			// Optimizing drops the page's own styles.
			if ( request.intParam( "NoOptimize", 0 ) != 1 )
			{
				html = html.replaceAll( " style=\"[^\"]*\"", "" );
			}
			return StubServer.ok( ).put( "title", article.getString( "title" ) ).put( "html", html ).put( "pageCount", pages.length( ) ).put( "webUrl", server.baseUrl( ) + article.getString( "webUrl" ) )
					.put( "actionItems", article.optJSONArray( "actionItems" ) ).put( "commodity", article.optJSONObject( "commodity" ) );
		} );
		server.route( "/content/List", request -> {
			final JSONObject list = server.find( "lists", "id", request.param( "SourceID" ) );
			if ( list == null )
			{
				return gone( "栏目不存在或已关闭" );
			}
			final String category = request.param( "CategoryID" );
			final boolean thumbs = list.has( "thumbs" ) && category.isEmpty( );
			final JSONArray all = new JSONArray( );
			final JSONArray items = thumbs ? list.getJSONArray( "thumbs" ) : list.getJSONArray( "items" );
			for ( int i = 0; i < items.length( ); i++ )
			{
				if ( thumbs || category.isEmpty( ) || category.equals( items.getJSONObject( i ).optString( "category" ) ) )
				{
					all.put( items.get( i ) );
				}
			}
			final int size = request.intParam( "PageSize", 0 ) > 0 ? request.intParam( "PageSize", 0 ) : 10;
			final JSONObject pageInfo = new JSONObject( ).put( "pageCount", ( all.length( ) + size - 1 ) / size ).put( "recordCount", all.length( ) );
			return StubServer.ok( ).put( "title", list.getString( "title" ) ).put( "pageInfo", pageInfo ).put( thumbs ? "imageItems" : "gridItems", StubServer.page( all, request.intParam( "Page", 1 ), size ) )
					.put( "actionItems", list.optJSONArray( "categories" ) ).put( "removable", list.optBoolean( "removable" ) );
		} );
		server.route( "/content/ListRemove", request -> {
			final JSONObject list = server.find( "lists", "id", request.param( "SourceID" ) );
			if ( list == null || !list.optBoolean( "removable" ) )
			{
				return StubServer.fail( "这个列表不能删除内容" );
			}
			final JSONArray items = list.getJSONArray( "items" );
			for ( int i = 0; i < items.length( ); i++ )
			{
				if ( items.getJSONObject( i ).getString( "id" ).equals( request.param( "ItemID" ) ) )
				{
					items.remove( i );
					return StubServer.ok( );
				}
			}
			return StubServer.fail( "该内容已经删除" );
		} );
		server.route( "/content/ActionForm", request -> {
			final JSONObject form = server.find( "forms", "id", request.param( "SourceID" ) );
			if ( form == null )
			{
				return gone( "表单不存在或已关闭" );
			}
			final JSONObject answer = StubServer.ok( );
			for ( final java.util.Iterator<String> keys = form.keys( ); keys.hasNext( ); )
			{
				final String key = keys.next( );
				answer.put( key, form.get( key ) );
			}
			return answer;
		} );
		server.route( "/weshop/coupon/WsUseCouponList", request -> {
			final JSONArray all = server.data.getJSONArray( "useCouponList" );
			final JSONObject user = request.user( );
			final JSONArray coupons = new JSONArray( );
			for ( int i = 0; i < all.length( ); i++ )
			{
				if ( String.valueOf( all.getJSONObject( i ).opt( "type" ) ).equals( request.param( "Type" ) ) && ( user == null || !StubServer.listed( all.getJSONObject( i ).optJSONArray( "takenBy" ), user.getString( "uid" ) ) ) )
				{
					coupons.put( all.get( i ) );
				}
			}
			final int size = request.intParam( "PageSize", 0 ) > 0 ? request.intParam( "PageSize", 0 ) : 10;
			double min = Double.MAX_VALUE;
			double max = 0;
			for ( int i = 0; i < coupons.length( ); i++ )
			{
				min = Math.min( min, coupons.getJSONObject( i ).getDouble( "value" ) );
				max = Math.max( max, coupons.getJSONObject( i ).getDouble( "value" ) );
			}
			final JSONObject pageInfo = new JSONObject( ).put( "pageCount", ( coupons.length( ) + size - 1 ) / size ).put( "recordCount", coupons.length( ) ).put( "minValue", String.valueOf( ( int ) Math.min( min, max ) ) ).put( "maxValue", String.valueOf( ( int ) max ) );
			return StubServer.ok( ).put( "items", StubServer.page( coupons, request.intParam( "Page", 1 ), size ) ).put( "pageInfo", pageInfo );
		} );
	}

	/** A failure for what is not there: the way home, and no retry. */
	private static JSONObject gone( final String message ) throws Exception
	{
		final JSONObject answer = StubServer.fail( message );
		answer.getJSONObject( "StatusInfo" ).put( "retryDisabled", true ).put( "actions", new JSONArray( ).put( new JSONObject( ).put( "title", "返回首页" ).put( "moduleId", 1 ) ) );
		return answer;
	}
}
