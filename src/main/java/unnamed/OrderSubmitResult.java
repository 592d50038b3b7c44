/*
 * Holds both the order confirm page and the reply to submitting a cart order, all filled by
 * HttpClient.bind. A single-item order comes through sku; a cart order comes through cartId and
 * items. After a submit, needPay, tids and payTypes tell what to pay and how.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The order confirm page (one SKU, or a cart with cartId and items), and the answer to a cart
 * order's submit (needPay, tids, payTypes).
 */
public class OrderSubmitResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	/**
	 * Tells whether receiver holds an address; receiver itself starts null.
	 */
	public boolean hasReceiver;

	public ReceiverInfo receiver;

	/** Sent back with the submit, so that the server takes an order once. */
	public String orderIdentity = "";

	/**
	 * Starts empty, as do coupons and items, so the lists can be walked without a null test.
	 */
	public ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>( );

	public SkuInfo sku;

	public ArrayList<CouponItem> coupons = new ArrayList<CouponItem>( );

	public String couponHint = "";

	/**
	 * Same types as in OrderPriceResult; both start null.
	 */
	public OrderPriceResult.Promotion promotion;

	public OrderPriceResult.Delivery delivery;

	/** The page's own action, e.g. back to the item. */
	public ActionItem action;

	/**
	 * Empty for a single-item order.
	 */
	public String cartId = "";

	public ArrayList<CartEntry> items = new ArrayList<CartEntry>( );

	/** Opens the receiver management. */
	public ActionItem addressLink;

	public boolean needPay;

	/** The orders made, e.g. "1001,1002". */
	public String tids = "";

	/**
	 * Starts empty; stays so unless bind sets it.
	 */
	public ArrayList<Integer> payTypes = new ArrayList<Integer>( );

	public OrderSubmitResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
