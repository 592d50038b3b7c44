package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in server's buying: order confirm and price, the user's receivers and cart, submit,
 * and the pay parameters for the providers. Orders are kept per user in "orders", new ones unpaid.
 *
 * An order of one shop is priced by price(): goods = price x count of each line; the discount is
 * the chosen coupon's (type 1 when the goods come to more than its threshold, type 3 always,
 * type 0 none) or, without a coupon, the shop's promotion (when the goods come to more than its
 * threshold; buy now only: a cart order takes store coupons only); the shipping is the fee of the receiver's region; total = goods - discount +
 * shipping, at least 0. A region with no fee set is priced without shipping, and its fee is answered without a value.
 */
final class CheckoutRoutes
{
	/** The pay types the server offers: Alipay, UnionPay, UMS. */
	static final JSONArray PAY_TYPES = new JSONArray( ).put( 1 ).put( 2 ).put( 5 );

	/** The key that the providers sign their results with. */
	static final String SIGN_KEY = "stand-in-sign-key";

	/** A route for the logged-in user. */
	interface UserRoute
	{
		JSONObject answer( StubServer.Request request, JSONObject user, String uid ) throws Exception;
	}

	static void route( final StubServer server, final String path, final UserRoute route )
	{
		server.route( path, request -> {
			final JSONObject user = request.user( );
			return user == null ? StubServer.fail( "请先登录" ) : route.answer( request, user, user.getString( "uid" ) );
		} );
	}

	static void register( final StubServer server )
	{
		route( server, "/weshop/user/WsReceiverList", ( request, user, uid ) -> StubServer.ok( ).put( "items", mine( server, "receivers", uid ) ) );
		route( server, "/weshop/order/WsShopCartList", ( request, user, uid ) -> cart( server, uid, null, StubServer.ok( ) ) );
		route( server, "/weshop/order/WsOrderConfirm", ( request, user, uid ) -> {
			final JSONArray receivers = mine( server, "receivers", uid );
			JSONObject receiver = receivers.optJSONObject( 0 );
			for ( int i = 0; i < receivers.length( ); i++ )
			{
				receiver = receivers.getJSONObject( i ).optBoolean( "isDefault" ) ? receivers.getJSONObject( i ) : receiver;
			}
			final JSONObject answer = StubServer.ok( ).put( "hasReceiver", receiver != null ).put( "receiver", receiver ).put( "orderIdentity", "OI" + server.nextId( ) );
			if ( !request.param( "CartID" ).equals( "" ) )
			{
				return cart( server, uid, receiver, answer );
			}
			final JSONObject sku = sku( server, request.intParam( "SkuID", 0 ) );
			final int count = request.intParam( "BuyCount", 1 );
			if ( sku == null || count > sku.getInt( "stock" ) )
			{
				return StubServer.fail( sku == null ? "商品不存在或已下架" : "库存不足" );
			}
			final JSONObject item = item( server, sku.getInt( "skuId" ) );
			answer.put( "sku", new JSONObject( ).put( "skuParam", "ItemId=" + item.get( "itemId" ) ).put( "skuId", sku.get( "skuId" ) ).put( "itemId", item.get( "itemId" ) ).put( "title", item.getString( "title" ) + " " + sku.getString( "name" ) ).put( "price", new JSONObject( ).put( "value", sku.get( "price" ) ) ).put( "buyCount", count ).put( "stock", sku.get( "stock" ) ) );
			answer.put( "shops", new JSONArray( ).put( server.find( "shops", "shopId", item.get( "shopId" ) ) ) );
			final JSONArray coupons = coupons( server, uid, item.getInt( "shopId" ) );
			answer.put( "coupons", coupons ).put( "couponHint", coupons.length( ) > 1 ? coupons.length( ) - 1 + "张优惠券可用" : "" );
			// the items and promotion always; the shipping once there is a receiver
			return prices( price( server, item.getInt( "shopId" ), line( sku.get( "skuId" ), count ), receiver, null ), answer );
		} );
		route( server, "/weshop/order/WsOrderPrice", ( request, user, uid ) -> {
			final JSONObject sku = sku( server, request.intParam( "SkuId", 0 ) );
			final JSONObject receiver = mine( server, "receivers", uid, request.param( "ReceiverId" ) );
			final int count = request.intParam( "BuyCount", 1 );
			if ( sku == null || receiver == null || count > sku.getInt( "stock" ) )
			{
				return StubServer.fail( sku == null ? "商品不存在或已下架" : receiver == null ? "请填写收货地址！" : "库存不足，最多可买" + sku.getInt( "stock" ) + "件" );
			}
			return prices( price( server, item( server, sku.getInt( "skuId" ) ).getInt( "shopId" ), line( sku.get( "skuId" ), count ), receiver, null ), StubServer.ok( ) );
		} );
		route( server, "/weshop/order/WsOrderSubmit", ( request, user, uid ) -> {
			// a known OrderIdentity of the user's orders (a second tap) is answered with the order made for it
			final JSONObject made = request.param( "OrderIdentity" ).isEmpty( ) ? null : mine( server, "orders", uid, "orderIdentity", request.param( "OrderIdentity" ) );
			if ( made != null )
			{
				return StubServer.ok( ).put( "needPay", !made.getBoolean( "paid" ) ).put( "tradeId", made.get( "tid" ) ).put( "payTypes", PAY_TYPES );
			}
			final JSONObject sku = sku( server, request.intParam( "SkuId", 0 ) );
			final JSONObject receiver = mine( server, "receivers", uid, request.param( "ReceiverId" ) );
			final int count = request.intParam( "BuyCount", 1 );
			if ( sku == null || receiver == null || count > sku.getInt( "stock" ) )
			{
				return StubServer.fail( sku == null ? "商品不存在或已下架" : receiver == null ? "请填写收货地址！" : "库存不足" );
			}
			final int shopId = item( server, sku.getInt( "skuId" ) ).getInt( "shopId" );
			final JSONObject order = order( server, uid, shopId, line( sku.get( "skuId" ), count ), receiver, coupon( server, uid, shopId, request.param( "couponId" ) ), request.param( "BuyComment" ) ).put( "orderIdentity", request.param( "OrderIdentity" ) );
			return StubServer.ok( ).put( "needPay", !order.getBoolean( "paid" ) ).put( "tradeId", order.get( "tid" ) ).put( "payTypes", PAY_TYPES );
		} );
		route( server, "/weshop/order/WsOrderCartYunfeiCalculator", ( request, user, uid ) -> {
			final JSONObject receiver = mine( server, "receivers", uid, request.param( "receiverId" ) );
			if ( receiver == null )
			{
				return StubServer.fail( "请填写收货地址！" );
			}
			final JSONArray items = new JSONArray( );
			final JSONArray shops = cart( server, uid, receiver, new JSONObject( ) ).getJSONArray( "shops" );
			for ( int i = 0; i < shops.length( ); i++ )
			{
				items.put( new JSONObject( ).put( "shopId", shops.getJSONObject( i ).get( "shopId" ) ).put( "detail", shops.getJSONObject( i ).get( "delivery" ) ) );
			}
			return StubServer.ok( ).put( "items", items );
		} );
		route( server, "/weshop/order/WsOrderCartSubmit", ( request, user, uid ) -> {
			final JSONObject receiver = mine( server, "receivers", uid, request.param( "ReceiverId" ) );
			final JSONObject cart = cart( server, uid );
			final JSONArray lines = cart.getJSONArray( "items" );
			if ( receiver == null || lines.length( ) == 0 || !cart.getString( "cartId" ).equals( request.param( "CartID" ) ) )
			{
				return StubServer.fail( receiver == null ? "请填写收货地址！" : "购物车是空的" );
			}
			for ( int i = 0; i < lines.length( ); i++ )
			{
				if ( lines.getJSONObject( i ).getInt( "quantity" ) > sku( server, lines.getJSONObject( i ).getInt( "skuId" ) ).getInt( "stock" ) )
				{
					return StubServer.fail( "库存不足" );
				}
			}
			final List<String> tids = new ArrayList<String>( );
			boolean needPay = false;
			for ( final int shopId : shops( server, lines ) )
			{
				final JSONArray shopLines = new JSONArray( );
				for ( int i = 0; i < lines.length( ); i++ )
				{
					if ( item( server, lines.getJSONObject( i ).getInt( "skuId" ) ).getInt( "shopId" ) == shopId )
					{
						shopLines.put( lines.getJSONObject( i ) );
					}
				}
				// a cart order takes only a store coupon chosen, not the shop's promotion
				final JSONObject coupon = coupon( server, uid, shopId, request.param( "counponId_" + shopId ) );
				final JSONObject order = order( server, uid, shopId, shopLines, receiver, coupon == null ? new JSONObject( ).put( "type", 0 ) : coupon, request.param( "sellerComment_" + shopId ) );
				tids.add( order.get( "tid" ).toString( ) );
				needPay |= !order.getBoolean( "paid" );
			}
			cart.put( "items", new JSONArray( ) );
			return StubServer.ok( ).put( "needPay", needPay ).put( "tids", String.join( ",", tids ) ).put( "payTypes", PAY_TYPES );
		} );
		route( server, "/weshop/order/WsOrderPay", ( request, user, uid ) -> {
			final String ids = request.param( "TIDs" ).equals( "" ) ? request.param( "TID" ) : request.param( "TIDs" );
			double total = 0;
			String title = "";
			for ( final String tid : ids.split( "," ) )
			{
				final JSONObject order = mine( server, "orders", uid, tid );
				if ( order == null || order.getBoolean( "paid" ) )
				{
					return StubServer.fail( order == null ? "订单不存在" : "订单已支付" );
				}
				total += Double.parseDouble( order.getString( "total" ) );
				title = title.equals( "" ) ? order.getString( "title" ) : title + "等";
			}
			return payInfo( server, request.intParam( "PayType", 0 ), ids.replace( ',', '-' ), title, money( total ) );
		} );
		route( server, "/pay/PayGet", ( request, user, uid ) -> payInfo( server, request.intParam( "PayType", 0 ), "P" + request.param( "ActionID" ) + "-" + request.param( "SourceID" ) + "-" + request.param( "ZID" ), "在线支付", request.param( "Fee" ) ) );
	}

	/** The pay parameters of the provider, and the key its result is signed with. */
	static JSONObject payInfo( final StubServer server, final int type, final String tradeNo, final String subject, final String total ) throws JSONException
	{
		final String info;
		switch ( type )
		{
			case 1 :
				info = "out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject + "\"&total_fee=\"" + total + "\"";
				break;
			case 2 :
				info = "TN" + tradeNo.replaceAll( "\\D", "" );
				break;
			case 5 :
				info = "898000000000001|" + tradeNo + "|<order><no>" + tradeNo + "</no><amount>" + total + "</amount></order>";
				break;
			default :
				return StubServer.fail( "不支持的支付方式" );
		}
		return StubServer.ok( ).put( "payInfo", info ).put( "signKey", SIGN_KEY );
	}

	/**
	 * Prices an order of one shop; see the class comment.
	 *
	 * @param lines
	 *            [{"skuId", "quantity"}]
	 * @param coupon
	 *            the coupon chosen, or null for the shop's promotion
	 * @return {"goods", "discount", "fee", "total"} as numbers, and "feeSet": false for a region with no fee set
	 */
	static JSONObject price( final StubServer server, final int shopId, final JSONArray lines, final JSONObject receiver, final JSONObject coupon ) throws JSONException
	{
		double goods = 0;
		for ( int i = 0; i < lines.length( ); i++ )
		{
			goods += Double.parseDouble( sku( server, lines.getJSONObject( i ).getInt( "skuId" ) ).getString( "price" ) ) * lines.getJSONObject( i ).getInt( "quantity" );
		}
		final JSONObject promotion = server.find( "shops", "shopId", shopId ).optJSONObject( "promotion" );
		double discount = 0;
		if ( coupon != null && ( coupon.getInt( "type" ) == 3 || coupon.getInt( "type" ) == 1 && goods > amount( coupon, "threshold" ) ) )
		{
			discount = amount( coupon, "amount" );
		}
		else if ( coupon == null && promotion != null && goods > Double.parseDouble( promotion.getString( "threshold" ) ) )
		{
			discount = Double.parseDouble( promotion.getString( "amount" ) );
		}
		final JSONObject region = receiver == null ? null : server.find( "regions", "id", receiver.get( "regionId" ) );
		final double fee = region == null || !region.has( "fee" ) ? 0 : Double.parseDouble( region.getString( "fee" ) );
		return new JSONObject( ).put( "goods", goods ).put( "discount", discount ).put( "fee", fee ).put( "total", Math.max( 0, goods - discount + fee ) ).put( "feeSet", region == null || region.has( "fee" ) );
	}

	private static double amount( final JSONObject coupon, final String key ) throws JSONException
	{
		return Double.parseDouble( coupon.getJSONObject( key ).getString( "value" ) );
	}

	/** Puts a price as the app reads it: "promotion" and "delivery". */
	private static JSONObject prices( final JSONObject price, final JSONObject answer ) throws JSONException
	{
		final double discount = price.getDouble( "discount" );
		answer.put( "promotion", new JSONObject( ).put( "type", discount > 0 ? 1 : 0 ).put( "amount", new JSONObject( ).put( "value", money( discount ) ) ) );
		return answer.put( "delivery", new JSONObject( ).put( "fee", new JSONObject( ).put( "value", price.getBoolean( "feeSet" ) ? money( price.getDouble( "fee" ) ) : JSONObject.NULL ) ) );
	}

	/** Makes an order, unpaid unless it comes to 0, and takes its stock and its coupon, if that took something off. */
	static JSONObject order( final StubServer server, final String uid, final int shopId, final JSONArray lines, final JSONObject receiver, final JSONObject coupon, final String comment ) throws JSONException
	{
		final JSONObject price = price( server, shopId, lines, receiver, coupon );
		final JSONArray items = new JSONArray( );
		String title = "";
		for ( int i = 0; i < lines.length( ); i++ )
		{
			final JSONObject sku = sku( server, lines.getJSONObject( i ).getInt( "skuId" ) );
			final int quantity = lines.getJSONObject( i ).getInt( "quantity" );
			sku.put( "stock", sku.getInt( "stock" ) - quantity );
			title = title.equals( "" ) ? item( server, sku.getInt( "skuId" ) ).getString( "title" ) + " " + sku.getString( "name" ) : title;
			items.put( new JSONObject( ).put( "skuId", sku.get( "skuId" ) ).put( "quantity", quantity ).put( "price", sku.get( "price" ) ) );
		}
		if ( coupon != null && price.getDouble( "discount" ) > 0 )
		{
			coupon.put( "used", true );
		}
		final JSONObject order = new JSONObject( ).put( "tid", server.nextId( ) ).put( "uid", uid ).put( "shopId", shopId ).put( "title", title ).put( "items", items );
		order.put( "goods", money( price.getDouble( "goods" ) ) ).put( "discount", money( price.getDouble( "discount" ) ) ).put( "fee", money( price.getDouble( "fee" ) ) ).put( "total", money( price.getDouble( "total" ) ) );
		order.put( "comment", comment ).put( "receiverId", receiver.get( "id" ) ).put( "couponId", coupon == null ? -1 : coupon.optInt( "id", -1 ) ).put( "paid", price.getDouble( "total" ) == 0 );
		server.data.getJSONArray( "orders" ).put( order );
		return order;
	}

	/** The cart's lines and shops, as the app reads them, onto answer. */
	private static JSONObject cart( final StubServer server, final String uid, final JSONObject receiver, final JSONObject answer ) throws JSONException
	{
		final JSONObject cart = cart( server, uid );
		final JSONArray lines = cart.getJSONArray( "items" );
		final JSONArray shops = new JSONArray( );
		final JSONArray items = new JSONArray( );
		for ( final int shopId : shops( server, lines ) )
		{
			final JSONArray shopLines = new JSONArray( );
			for ( int i = 0; i < lines.length( ); i++ )
			{
				final JSONObject sku = sku( server, lines.getJSONObject( i ).getInt( "skuId" ) );
				final JSONObject item = item( server, sku.getInt( "skuId" ) );
				if ( item.getInt( "shopId" ) == shopId )
				{
					shopLines.put( lines.getJSONObject( i ) );
					items.put( new JSONObject( ).put( "title", item.get( "title" ) ).put( "description", sku.get( "name" ) ).put( "price", new JSONObject( ).put( "value", sku.get( "price" ) ) ).put( "quantity", lines.getJSONObject( i ).get( "quantity" ) ).put( "imageUrl", item.get( "imageUrl" ) ).put( "storeId", shops.length( ) ) );
				}
			}
			items.getJSONObject( items.length( ) - 1 ).put( "showStoreOptions", true );
			final JSONObject delivery = new JSONObject( ).put( "state", receiver == null ? 0 : 1 ).put( "text", receiver == null ? "请选择收货地址" : "快递" );
			if ( receiver != null )
			{
				delivery.put( "fee", new JSONObject( ).put( "value", money( price( server, shopId, shopLines, receiver, null ).getDouble( "fee" ) ) ) );
			}
			shops.put( new JSONObject( server.find( "shops", "shopId", shopId ).toString( ) ).put( "coupons", coupons( server, uid, shopId ) ).put( "delivery", delivery ) );
		}
		return answer.put( "cartId", cart.getString( "cartId" ) ).put( "shops", shops ).put( "items", items );
	}

	/** The user's cart; an empty one when the user has none yet. */
	static JSONObject cart( final StubServer server, final String uid ) throws JSONException
	{
		JSONObject cart = server.find( "carts", "uid", uid );
		if ( cart == null )
		{
			cart = new JSONObject( ).put( "uid", uid ).put( "cartId", "C" + uid ).put( "items", new JSONArray( ) );
			server.data.getJSONArray( "carts" ).put( cart );
		}
		return cart;
	}

	/** The shops of the lines, in the order they first come. */
	private static List<Integer> shops( final StubServer server, final JSONArray lines ) throws JSONException
	{
		final List<Integer> shops = new ArrayList<Integer>( );
		for ( int i = 0; i < lines.length( ); i++ )
		{
			final int shopId = item( server, lines.getJSONObject( i ).getInt( "skuId" ) ).getInt( "shopId" );
			if ( !shops.contains( shopId ) )
			{
				shops.add( shopId );
			}
		}
		return shops;
	}

	/** The shop's unused coupons of the user, after "none". */
	private static JSONArray coupons( final StubServer server, final String uid, final int shopId ) throws JSONException
	{
		final JSONArray coupons = new JSONArray( ).put( new JSONObject( ).put( "id", -1 ).put( "type", 0 ).put( "selected", true ) );
		final JSONArray mine = mine( server, "coupons", uid );
		for ( int i = 0; i < mine.length( ); i++ )
		{
			if ( mine.getJSONObject( i ).getInt( "shopId" ) == shopId && !mine.getJSONObject( i ).optBoolean( "used" ) )
			{
				coupons.put( mine.getJSONObject( i ) );
			}
		}
		return coupons;
	}

	private static JSONObject coupon( final StubServer server, final String uid, final int shopId, final String id ) throws JSONException
	{
		final JSONObject coupon = id.equals( "" ) ? null : mine( server, "coupons", uid, id );
		return coupon != null && coupon.getInt( "shopId" ) == shopId && !coupon.optBoolean( "used" ) ? coupon : null;
	}

	/** The SKU of the data, or null. */
	static JSONObject sku( final StubServer server, final int skuId ) throws JSONException
	{
		final JSONObject item = item( server, skuId );
		return item == null ? null : skuOf( item, skuId );
	}

	/** The goods item that has the SKU, or null. */
	static JSONObject item( final StubServer server, final int skuId ) throws JSONException
	{
		final JSONArray goods = server.data.getJSONArray( "goods" );
		for ( int i = 0; i < goods.length( ); i++ )
		{
			if ( skuOf( goods.getJSONObject( i ), skuId ) != null )
			{
				return goods.getJSONObject( i );
			}
		}
		return null;
	}

	private static JSONObject skuOf( final JSONObject item, final int skuId ) throws JSONException
	{
		final JSONArray skus = item.getJSONArray( "skus" );
		for ( int j = 0; j < skus.length( ); j++ )
		{
			if ( skus.getJSONObject( j ).getInt( "skuId" ) == skuId )
			{
				return skus.getJSONObject( j );
			}
		}
		return null;
	}

	/** The lines of an order of one SKU. */
	private static JSONArray line( final Object skuId, final int count ) throws JSONException
	{
		return new JSONArray( ).put( new JSONObject( ).put( "skuId", skuId ).put( "quantity", count ) );
	}

	/** The objects of the data array that belong to the user. */
	static JSONArray mine( final StubServer server, final String array, final String uid ) throws JSONException
	{
		final JSONArray all = server.data.getJSONArray( array );
		final JSONArray mine = new JSONArray( );
		for ( int i = 0; i < all.length( ); i++ )
		{
			if ( all.getJSONObject( i ).getString( "uid" ).equals( uid ) )
			{
				mine.put( all.getJSONObject( i ) );
			}
		}
		return mine;
	}

	/** The user's object of the data array with the id ("id", or "tid" for orders), or null. */
	static JSONObject mine( final StubServer server, final String array, final String uid, final String id ) throws JSONException
	{
		return mine( server, array, uid, array.equals( "orders" ) ? "tid" : "id", id );
	}

	/** The user's object of the data array whose field holds the value, or null. */
	static JSONObject mine( final StubServer server, final String array, final String uid, final String field, final String value ) throws JSONException
	{
		final JSONArray mine = mine( server, array, uid );
		for ( int i = 0; i < mine.length( ); i++ )
		{
			if ( mine.getJSONObject( i ).optString( field ).equals( value ) )
			{
				return mine.getJSONObject( i );
			}
		}
		return null;
	}

	static String money( final double amount )
	{
		return String.format( "%.2f", amount );
	}
}
