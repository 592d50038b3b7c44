/*
 * Per-shop part of an order: the shop id and name, payee and user ids, usable coupons and the
 * shipping detail.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop of an order: who is paid, its store coupons and its shipping for the receiver.
 */
public class ShopInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int shopId;

	public String name = "";

	public long payeeId;

	public long userId;

	public ArrayList<CouponItem> coupons = new ArrayList<CouponItem>( );

	public ShippingFeeDetail delivery;
}
