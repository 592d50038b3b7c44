package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in server's orders and coupons of the user: the orders by state (paged, newest first),
 * an order's detail with the actions of its state, its parcels' logistics; the user's coupons
 * (paged), those offered to the user ("couponOffers", to accept or reject), and coupon codes
 * ("couponCodes", each drawn once per user).
 *
 * An order's state: 3 unpaid, else its "state" (4 paid, 5 shipped, 6 received, 7 evaluated, 8
 * refund). A parcel's event is at "dateTime", or "days" before today at "time".
 */
final class OrdersRoutes
{
	private static final String[ ] STATES = { "", "", "", "待付款", "待发货", "待收货", "待评价", "已评价", "退款中" };

	static void register( final StubServer server )
	{
		CheckoutRoutes.route( server, "/weshop/order/WsOrderList", ( request, user, uid ) -> {
			final int filter = request.intParam( "FilterType", 0 );
			final List<JSONObject> orders = new ArrayList<JSONObject>( );
			final JSONArray mine = CheckoutRoutes.mine( server, "orders", uid );
			for ( int i = 0; i < mine.length( ); i++ )
			{
				final JSONObject order = mine.getJSONObject( i );
				if ( !order.has( "time" ) )
				{
					order.put( "time", System.currentTimeMillis( ) );
				}
				if ( filter < 3 || filter >= STATES.length || state( order ) == filter )
				{
					orders.add( order );
				}
			}
			orders.sort( ( a, b ) -> Long.compare( b.optLong( "time" ), a.optLong( "time" ) ) );
			final int size = request.intParam( "PageSize", 20 );
			final int page = request.intParam( "CurrentPage", 1 );
			final JSONArray shown = StubServer.page( new JSONArray( orders ), page, size );
			final JSONArray groups = new JSONArray( );
			for ( int i = 0; i < shown.length( ); i++ )
			{
				groups.put( group( server, shown.getJSONObject( i ) ) );
			}
			return StubServer.ok( ).put( "orders", groups ).put( "pageInfo", pageInfo( orders.size( ), page, size ) );
		} );
		CheckoutRoutes.route( server, "/weshop/order/WsOrderDetail", ( request, user, uid ) -> {
			final JSONObject order = CheckoutRoutes.mine( server, "orders", uid, request.param( "TID" ) );
			return order == null ? StubServer.fail( "订单不存在" ) : detail( server, order );
		} );
		CheckoutRoutes.route( server, "/weshop/order/WsOrderLogistic", ( request, user, uid ) -> {
			final JSONObject order = CheckoutRoutes.mine( server, "orders", uid, request.param( "TID" ) );
			final JSONArray parcels = order == null ? null : order.optJSONArray( "parcels" );
			final int index = request.intParam( "PackageID", 1 );
			if ( parcels == null || index < 1 || index > parcels.length( ) )
			{
				return StubServer.fail( order == null ? "订单不存在" : parcels == null ? "订单尚未发货" : "包裹不存在" );
			}
			final JSONArray items = new JSONArray( );
			for ( int i = 0; i < parcels.length( ); i++ )
			{
				items.put( action( "包裹" + ( i + 1 ) + " " + parcels.getJSONObject( i ).getString( "company" ), 421, "TID=" + order.get( "tid" ) + "&PackageID=" + ( i + 1 ) ).put( "selected", i + 1 == index ) );
			}
			final JSONArray events = parcels.getJSONObject( index - 1 ).getJSONArray( "events" );
			final JSONArray entries = new JSONArray( );
			for ( int i = 0; i < events.length( ); i++ )
			{
				final JSONObject event = events.getJSONObject( i );
				final Calendar day = Calendar.getInstance( );
				day.add( Calendar.DAY_OF_MONTH, -event.optInt( "days" ) );
				final String dateTime = event.has( "dateTime" ) ? event.getString( "dateTime" ) : new SimpleDateFormat( "yyyy-MM-dd " ).format( day.getTime( ) ) + event.getString( "time" );
				entries.put( new JSONObject( ).put( "dateTime", dateTime ).put( "content", event.getString( "content" ) ) );
			}
			return StubServer.ok( ).put( "items", items ).put( "data", new JSONObject( ).put( "entries", entries ) );
		} );

		CheckoutRoutes.route( server, "/weshop/coupon/WsUserCouponList", ( request, user, uid ) -> {
			final boolean offers = request.intParam( "ft", 0 ) == -2;
			final JSONArray all = CheckoutRoutes.mine( server, offers ? "couponOffers" : "coupons", uid );
			final JSONArray coupons = new JSONArray( );
			for ( int i = 0; i < all.length( ); i++ )
			{
				if ( !all.getJSONObject( i ).optBoolean( "used" ) )
				{
					coupons.put( linked( server, all.getJSONObject( i ) ) );
				}
			}
			final int size = request.intParam( "PageSize", 20 );
			final int page = request.intParam( "CurrentPage", 1 );
			return StubServer.ok( ).put( "coupons", offers ? coupons : StubServer.page( coupons, page, size ) ).put( "pageInfo", pageInfo( coupons.length( ), page, size ) );
		} );
		CheckoutRoutes.route( server, "/weshop/coupon/WsDrawCoupon", ( request, user, uid ) -> {
			final JSONObject code = server.find( "couponCodes", "code", request.param( "key" ).trim( ) );
			if ( code == null || StubServer.listed( code.getJSONArray( "drawnBy" ), uid ) )
			{
				return StubServer.fail( code == null ? "优惠券码不存在" : "您已领取过该优惠券" );
			}
			final JSONObject coupon = new JSONObject( code.getJSONObject( "coupon" ).toString( ) ).put( "id", server.nextId( ) ).put( "uid", uid );
			server.data.getJSONArray( "coupons" ).put( coupon );
			code.getJSONArray( "drawnBy" ).put( uid );
			return StubServer.ok( ).put( "drawnCoupon", linked( server, coupon ) );
		} );
		CheckoutRoutes.route( server, "/weshop/coupon/WsAcceptCoupon", ( request, user, uid ) -> {
			final JSONObject offer = take( server, uid, request.param( "logId" ) );
			if ( offer != null )
			{
				server.data.getJSONArray( "coupons" ).put( offer );
			}
			return offer == null ? StubServer.fail( "优惠券不存在或已处理" ) : StubServer.ok( );
		} );
		CheckoutRoutes.route( server, "/weshop/coupon/WsRejectCoupon", ( request, user, uid ) -> take( server, uid, request.param( "logId" ) ) == null ? StubServer.fail( "优惠券不存在或已处理" ) : StubServer.ok( ) );
	}

	/** The order's state: 3 unpaid, else its "state", 4 (paid) unless set. */
	static int state( final JSONObject order ) throws JSONException
	{
		return order.getBoolean( "paid" ) ? order.optInt( "state", 4 ) : 3;
	}

	/** An order as the list shows it. */
	private static JSONObject group( final StubServer server, final JSONObject order ) throws JSONException
	{
		final Object tid = order.get( "tid" );
		final JSONObject shop = server.find( "shops", "shopId", order.get( "shopId" ) );
		final JSONArray lines = order.getJSONArray( "items" );
		final JSONArray items = new JSONArray( );
		for ( int i = 0; i < lines.length( ); i++ )
		{
			final JSONObject sku = CheckoutRoutes.sku( server, lines.getJSONObject( i ).getInt( "skuId" ) );
			final JSONObject item = CheckoutRoutes.item( server, sku.getInt( "skuId" ) );
			items.put( new JSONObject( ).put( "imageUrl", item.get( "imageUrl" ) ).put( "name", item.getString( "title" ) + " " + sku.getString( "name" ) ).put( "itemId", item.get( "itemId" ) ).put( "orderId", tid ) );
		}
		final int state = state( order );
		final JSONArray actions = new JSONArray( );
		if ( state == 5 || state == 6 )
		{
			actions.put( action( "查看物流", 421, "TID=" + tid ) ).put( evaluate( state, tid ) );
		}
		else
		{
			actions.put( action( "订单详情", 420, "TID=" + tid ) );
		}
		if ( state == 3 )
		{
			actions.put( pay( tid ) );
		}
		return new JSONObject( ).put( "id", tid ).put( "title", shop.getString( "name" ) + "  " + STATES[ state ] ).put( "price", "¥" + order.getString( "total" ) ).put( "time", new JSONObject( ).put( "millis", order.getLong( "time" ) ) ).put( "items", items ).put( "actions", actions ).put( "sellerId", shop.get( "payeeId" ) );
	}

	/** An order with its products, totals and the actions of its state. */
	private static JSONObject detail( final StubServer server, final JSONObject order ) throws JSONException
	{
		final Object tid = order.get( "tid" );
		final int state = state( order );
		final JSONArray lines = order.getJSONArray( "items" );
		final JSONArray items = new JSONArray( );
		int count = 0;
		for ( int i = 0; i < lines.length( ); i++ )
		{
			final JSONObject line = lines.getJSONObject( i );
			final JSONObject sku = CheckoutRoutes.sku( server, line.getInt( "skuId" ) );
			final JSONObject item = CheckoutRoutes.item( server, sku.getInt( "skuId" ) );
			final JSONObject product = action( item.getString( "title" ), 230, "&SkuID=" + sku.get( "skuId" ) + "&BuyCount=1" );
			final JSONArray actions = new JSONArray( );
			if ( state != 3 )
			{
				actions.put( action( "再次购买", 230, "&SkuID=" + sku.get( "skuId" ) + "&BuyCount=1" ) );
			}
			if ( state == 5 || state == 6 )
			{
				actions.put( refund( "申请售后" ) );
			}
			count += line.getInt( "quantity" );
			items.put( new JSONObject( ).put( "product", product ).put( "imageUrl", item.get( "imageUrl" ) ).put( "productName", item.get( "title" ) ).put( "specNames", sku.get( "name" ) ).put( "price", new JSONObject( ).put( "value", line.get( "price" ) ) ).put( "quantity", line.get( "quantity" ) ).put( "promotionTag", Double.parseDouble( order.getString( "discount" ) ) > 0 ? "已优惠¥" + order.getString( "discount" ) : "" ).put( "actions", actions ) );
		}
		items.put( new JSONObject( ) );
		final JSONArray actions = new JSONArray( );
		if ( state == 3 )
		{
			actions.put( pay( tid ) );
		}
		if ( state == 4 )
		{
			actions.put( new JSONObject( ).put( "title", "联系卖家" ).put( "moduleId", 5 ).put( "keepHistory", true ) );
		}
		if ( state == 5 || state == 6 )
		{
			actions.put( action( "查看物流", 421, "TID=" + tid ) ).put( evaluate( state, tid ) );
		}
		if ( state == 4 || state == 5 )
		{
			actions.put( refund( "申请退款" ) );
		}
		final JSONObject summary = new JSONObject( ).put( "productsPrice", "商品金额：¥" + order.getString( "goods" ) ).put( "productsQuantity", "共" + count + "件商品" ).put( "shippingCost", "实付款：¥" + order.getString( "total" ) );
		final JSONObject shipping = new JSONObject( ).put( "name", "配送方式：快递" ).put( "fee", "运费：¥" + order.getString( "fee" ) );
		return StubServer.ok( ).put( "title", "订单号：" + tid + "  " + STATES[ state ] ).put( "items", items ).put( "summary", summary ).put( "shipping", shipping ).put( "actions", actions );
	}

	private static JSONObject action( final String title, final int type, final String param ) throws JSONException
	{
		return new JSONObject( ).put( "title", title ).put( "actionType", type ).put( "actionParam", param ).put( "keepHistory", true );
	}

	/** Pays the order, on checkout's pay screen. */
	private static JSONObject pay( final Object tid ) throws JSONException
	{
		return action( "付款", 234, "TID=" + tid ).put( "payTypeList", CheckoutRoutes.PAY_TYPES );
	}

	/** The evaluation screen (code 430) of an order to receive (5) or to evaluate (6). */
	private static JSONObject evaluate( final int state, final Object tid ) throws JSONException
	{
		return action( state == 5 ? "确认收货" : "评价", 430, "TID=" + tid );
	}

	/** A refund (code 244), which opens the after-sales page. */
	private static JSONObject refund( final String title ) throws JSONException
	{
		return action( title, 244, "" ).put( "moduleId", 41 );
	}

	private static JSONObject pageInfo( final int count, final int page, final int size ) throws JSONException
	{
		return new JSONObject( ).put( "pageCount", ( count + size - 1 ) / size ).put( "recordCount", count ).put( "currentPage", page );
	}

	/** A coupon as the app reads it, with its shop's goods as its link. */
	private static JSONObject linked( final StubServer server, final JSONObject coupon ) throws JSONException
	{
		final JSONObject shop = server.find( "shops", "shopId", coupon.get( "shopId" ) );
		return new JSONObject( coupon.toString( ) ).put( "link", new JSONObject( ).put( "title", shop.getString( "name" ) ).put( "actionType", 302 ).put( "sourceId", "goods" ).put( "keepHistory", true ) );
	}

	/** Takes the offer out of the user's offers, or null. */
	private static JSONObject take( final StubServer server, final String uid, final String id ) throws JSONException
	{
		final JSONObject offer = CheckoutRoutes.mine( server, "couponOffers", uid, id );
		final JSONArray offers = server.data.getJSONArray( "couponOffers" );
		for ( int i = 0; offer != null && i < offers.length( ); i++ )
		{
			if ( offers.get( i ) == offer )
			{
				offers.remove( i );
			}
		}
		return offer;
	}
}
