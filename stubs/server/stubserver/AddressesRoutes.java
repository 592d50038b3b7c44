/*
 * Registers the receiver, region, picture and evaluation routes on the server, each reading and
 * changing the shared JSON lists in server.data. Adding or changing a receiver goes through
 * receiver(), which checks every field and writes them only when all pass, and then through
 * oneDefault(), which keeps one default per user. Evaluating and finishing an order both look it
 * up through received(), so a finished order can take neither again.
 */
package stubserver;

import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in server's receivers, regions and evaluations. It adds and changes the user's
 * receivers, checking the region (province, city and district, each under the one before), the
 * street, the name, the mobile (11 digits from 1) and the postcode (6 digits); one of them is the
 * default. It lists the regions under a region from "regions" (1 is the country, the provinces are
 * under it), keeps uploaded pictures ("pictures"), and takes the evaluation ("evaluations") of a
 * received order (shipped, state 5), which confirms its receipt and finishes it (state 7).
 */
final class AddressesRoutes
{
	static void register( final StubServer server )
	{
		CheckoutRoutes.route( server, "/weshop/user/WsReceiverAdd", ( request, user, uid ) -> {
			// "phone" starts empty so the field is present even when the request sends no phone.
			final JSONObject receiver = new JSONObject( ).put( "id", server.nextId( ) ).put( "uid", uid ).put( "phone", "" );
			final String error = receiver( server, request, receiver );
			if ( error != null )
			{
				return StubServer.fail( error );
			}
			// Stored before oneDefault(), so that mine() finds this receiver and keeps it as the
			// default while clearing the others.
			server.data.getJSONArray( "receivers" ).put( receiver );
			oneDefault( server, uid, receiver );
			return StubServer.ok( ).put( "id", receiver.get( "id" ) );
		} );
		CheckoutRoutes.route( server, "/weshop/user/WsReceiverUpdate", ( request, user, uid ) -> {
			final JSONObject receiver = CheckoutRoutes.mine( server, "receivers", uid, request.param( "ReceiverId" ) );
			// The copy takes the checked fields, which are then merged key by key into the stored
			// object, so the stored instance stays the one that oneDefault() compares by identity.
			final JSONObject changed = receiver == null ? null : new JSONObject( receiver.toString( ) );
			final String error = receiver == null ? "收货地址不存在" : receiver( server, request, changed );
			if ( error != null )
			{
				return StubServer.fail( error );
			}
			for ( final java.util.Iterator<String> keys = changed.keys( ); keys.hasNext( ); )
			{
				final String key = keys.next( );
				receiver.put( key, changed.get( key ) );
			}
			oneDefault( server, uid, receiver );
			return StubServer.ok( );
		} );
		server.route( "/weshop/user/WsRegionList", request -> {
			// A missing ParentID gives 0, which fails unless "regions" holds a region with id 0.
			final int parent = request.intParam( "ParentID", 0 );
			if ( server.find( "regions", "id", parent ) == null )
			{
				return StubServer.fail( "地区不存在" );
			}
			final JSONArray all = server.data.getJSONArray( "regions" );
			final JSONArray cities = new JSONArray( );
			for ( int i = 0; i < all.length( ); i++ )
			{
				if ( all.getJSONObject( i ).optInt( "parent" ) == parent )
				{
					cities.put( new JSONObject( ).put( "id", all.getJSONObject( i ).get( "id" ) ).put( "name", all.getJSONObject( i ).get( "name" ) ) );
				}
			}
			// A region with no children answers an empty list, with both flags false.
			return StubServer.ok( ).put( "hasData", cities.length( ) > 0 ).put( "hasChildren", cities.length( ) > 0 ).put( "cities", cities );
		} );
		CheckoutRoutes.route( server, "/weshop/upload/WsUploadPic", ( request, user, uid ) -> {
			if ( request.body.length == 0 )
			{
				return StubServer.fail( "图片是空的" );
			}
			// The picture is kept as Base64 text of the raw body, and only its new id is answered.
			final JSONObject picture = new JSONObject( ).put( "id", server.nextId( ) ).put( "uid", uid ).put( "data", Base64.getEncoder( ).encodeToString( request.body ) );
			server.data.getJSONArray( "pictures" ).put( picture );
			return StubServer.ok( ).put( "pics", new JSONArray( ).put( new JSONObject( ).put( "id", picture.get( "id" ) ) ) );
		} );
		CheckoutRoutes.route( server, "/weshop/order/WsOrderEvaluate", ( request, user, uid ) -> {
			// Only reads the order: it stays in state 5 or 6 until WsOrderFinish.
			final JSONObject order = received( server, uid, request );
			return order == null ? StubServer.fail( "该订单不在待评价状态" ) : StubServer.ok( ).put( "title", order.getString( "title" ) ).put( "orderParams", "TID=" + order.get( "tid" ) );
		} );
		CheckoutRoutes.route( server, "/weshop/order/WsOrderFinish", ( request, user, uid ) -> {
			final JSONObject order = received( server, uid, request );
			if ( order == null )
			{
				return StubServer.fail( "该订单不在待评价状态" );
			}
			final JSONArray pics = new JSONArray( );
			// An empty PicIds splits to one empty id, which is skipped, so no pictures is
			// accepted; any unknown id fails before the evaluation is stored.
			for ( final String id : request.param( "PicIds" ).split( "," ) )
			{
				if ( !id.isEmpty( ) && CheckoutRoutes.mine( server, "pictures", uid, id ) == null )
				{
					return StubServer.fail( "图片不存在" );
				}
				if ( !id.isEmpty( ) )
				{
					pics.put( Integer.parseInt( id ) );
				}
			}
			server.data.getJSONArray( "evaluations" ).put( new JSONObject( ).put( "tid", order.get( "tid" ) ).put( "uid", uid ).put( "content", request.param( "msg" ) ).put( "picIds", pics ) );
			// State 7 is outside what received() accepts, so a second finish of the same order
			// fails.
			order.put( "state", 7 );
			return StubServer.ok( );
		} );
	}

	/** The user's order of the request's TID, when it waits for the receipt's confirmation or its evaluation. */
	private static JSONObject received( final StubServer server, final String uid, final StubServer.Request request ) throws JSONException
	{
		final JSONObject order = CheckoutRoutes.mine( server, "orders", uid, request.param( "TID" ) );
		// Accepts state 5 (to receive) and 6 (to evaluate).
		return order != null && ( OrdersRoutes.state( order ) == 5 || OrdersRoutes.state( order ) == 6 ) ? order : null;
	}

	/** Checks the request's receiver and puts it onto the object; returns the error, or null. */
	private static String receiver( final StubServer server, final StubServer.Request request, final JSONObject receiver ) throws JSONException
	{
		// Each level must sit under the one found before: the province under 1, the city under the
		// province, the district under the city; a miss at any level leaves district null.
		final JSONObject province = region( server, request.intParam( "Province", 0 ), 1 );
		final JSONObject city = province == null ? null : region( server, request.intParam( "City", 0 ), province.getInt( "id" ) );
		final JSONObject district = city == null ? null : region( server, request.intParam( "District", 0 ), city.getInt( "id" ) );
		final String address = request.param( "address" ).trim( );
		if ( district == null || address.isEmpty( ) || request.param( "receiverName" ).trim( ).isEmpty( ) )
		{
			// Reported in order: region first, then the street, then the name.
			return district == null ? "请选择所在的省、市、区" : address.isEmpty( ) ? "请填写详细地址" : "请填写收货人姓名";
		}
		if ( !request.param( "mobileNumber" ).matches( "1\\d{10}" ) || !request.param( "postCode" ).matches( "\\d{6}" ) )
		{
			// When the postcode matches, the mobile caused the failure; when both are wrong, only
			// the postcode is reported.
			return request.param( "postCode" ).matches( "\\d{6}" ) ? "手机号码格式不正确" : "邮政编码格式不正确";
		}
		receiver.put( "name", request.param( "receiverName" ).trim( ) ).put( "mobile", request.param( "mobileNumber" ) ).put( "address", address ).put( "postCode", request.param( "postCode" ) );
		// The province id becomes regionId, which price() uses to look up the shipping fee.
		receiver.put( "regionId", province.get( "id" ) ).put( "provinceId", province.get( "id" ) ).put( "cityId", city.get( "id" ) ).put( "districtId", district.get( "id" ) );
		// Only the exact text "true" makes the receiver the default.
		receiver.put( "fullAddress", province.getString( "name" ) + " " + city.getString( "name" ) + " " + district.getString( "name" ) + " " + address ).put( "isDefault", request.param( "IsDefault" ).equals( "true" ) );
		if ( request.params.containsKey( "phonenumber" ) )
		{
			// Empty parts leave dashes at the ends, which are cut off: "010", "12345678", "" gives
			// "010-12345678-", then "010-12345678".
			receiver.put( "phone", String.join( "-", request.param( "areaCode" ), request.param( "phoneNumber" ), request.param( "phoneExt" ) ).replaceAll( "^-+|-+$", "" ) );
		}
		return null;
	}

	/** The region of the id under the parent, or null. */
	private static JSONObject region( final StubServer server, final int id, final int parent ) throws JSONException
	{
		final JSONObject region = server.find( "regions", "id", id );
		// A region without "parent" counts as parent 0.
		return region != null && region.optInt( "parent" ) == parent ? region : null;
	}

	/** A new default receiver is the user's only one. */
	private static void oneDefault( final StubServer server, final String uid, final JSONObject receiver ) throws JSONException
	{
		final JSONArray mine = CheckoutRoutes.mine( server, "receivers", uid );
		// Runs only when the receiver is the default; otherwise the user's current default stays.
		// Receivers A (default) and B, with B saved as default: A becomes false and B true, since
		// the match is by identity.
		for ( int i = 0; i < mine.length( ) && receiver.getBoolean( "isDefault" ); i++ )
		{
			mine.getJSONObject( i ).put( "isDefault", mine.getJSONObject( i ) == receiver );
		}
	}
}
