package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in server's shops nearby ("shopLocations", each in a district of "nearbyDistricts"
 * around "nearbyCity"): the shops of a district, or of all, whose names hold the keyword, nearest
 * to the district's centre (or the city's) first, page by page; and a shop's detail, with its
 * distance from the city's centre.
 */
final class NearbyRoutes
{
	static void register( final StubServer server )
	{
		server.route( "/weshop/shoploc/wsloclist", request -> {
			final int district = request.intParam( "DistrictID", 0 );
			final JSONObject centre = district == 0 ? server.data.getJSONObject( "nearbyCity" ) : server.find( "nearbyDistricts", "id", district );
			if ( centre == null )
			{
				return StubServer.fail( "没有这个区域" );
			}
			final String keyword = request.param( "Keyword" ).trim( );
			final List<JSONObject> shops = new ArrayList<JSONObject>( );
			final JSONArray all = server.data.getJSONArray( "shopLocations" );
			for ( int i = 0; i < all.length( ); i++ )
			{
				final JSONObject shop = all.getJSONObject( i );
				if ( ( district == 0 || shop.getInt( "district" ) == district ) && shop.getString( "name" ).contains( keyword ) )
				{
					shops.add( shown( server, shop, centre ) );
				}
			}
			if ( shops.isEmpty( ) )
			{
				return StubServer.fail( keyword.isEmpty( ) ? "该区域暂无门店" : "没有找到“" + keyword + "”相关的门店" );
			}
			shops.sort( ( a, b ) -> Double.compare( a.optDouble( "metres" ), b.optDouble( "metres" ) ) );
			final int size = request.intParam( "PageSize", 10 );
			final int page = request.intParam( "CurrentPage", 1 );
			final JSONArray districts = new JSONArray( ).put( new JSONObject( ).put( "id", 0 ).put( "name", "全部" ) );
			final JSONArray known = server.data.getJSONArray( "nearbyDistricts" );
			for ( int i = 0; i < known.length( ); i++ )
			{
				districts.put( new JSONObject( ).put( "id", known.getJSONObject( i ).get( "id" ) ).put( "name", known.getJSONObject( i ).get( "name" ) ) );
			}
			final JSONObject pageInfo = new JSONObject( ).put( "currentPage", page ).put( "pageCount", ( shops.size( ) + size - 1 ) / size ).put( "recordCount", shops.size( ) );
			return StubServer.ok( ).put( "shops", StubServer.page( new JSONArray( shops ), page, size ) ).put( "pageInfo", pageInfo ).put( "districts", districts )
					.put( "extraInfo", centre.getString( "name" ) + "附近共 " + shops.size( ) + " 家门店" );
		} );
		server.route( "/weshop/shoploc/wslocdetails", request -> {
			final JSONObject shop = server.find( "shopLocations", "id", request.param( "locId" ) );
			return shop == null ? StubServer.fail( "门店不存在或已关闭" ) : StubServer.ok( ).put( "shopInfo", shown( server, shop, server.data.getJSONObject( "nearbyCity" ) ) );
		} );
	}

	/** The shop as the app reads it: full addresses, and how far it is from the centre. */
	private static JSONObject shown( final StubServer server, final JSONObject shop, final JSONObject centre ) throws JSONException
	{
		final JSONObject out = new JSONObject( shop.toString( ) );
		final double metres = metres( centre.getDouble( "lat" ), centre.getDouble( "lng" ), shop.getDouble( "lat" ), shop.getDouble( "lng" ) );
		out.put( "metres", metres ).put( "distance", metres < 1000 ? Math.round( metres ) + "m" : String.format( java.util.Locale.ROOT, "%.1fkm", metres / 1000 ) );
		out.put( "imageUrl", server.baseUrl( ) + shop.getString( "imageUrl" ) );
		out.put( "detailUrl", shop.has( "detailUrl" ) ? server.baseUrl( ) + shop.getString( "detailUrl" ) : "" );
		return out;
	}

	/** The distance on the earth between two points, in metres. */
	private static double metres( final double lat1, final double lng1, final double lat2, final double lng2 )
	{
		final double dLat = Math.toRadians( lat2 - lat1 );
		final double dLng = Math.toRadians( lng2 - lng1 );
		final double a = Math.sin( dLat / 2 ) * Math.sin( dLat / 2 ) + Math.cos( Math.toRadians( lat1 ) ) * Math.cos( Math.toRadians( lat2 ) ) * Math.sin( dLng / 2 ) * Math.sin( dLng / 2 );
		return 6371000 * 2 * Math.atan2( Math.sqrt( a ), Math.sqrt( 1 - a ) );
	}
}
