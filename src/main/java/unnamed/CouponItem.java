/*
 * A serializable coupon record filled by other code. amount, threshold and link start null, and
 * CouponAdapter reads threshold only for type 1.
 */
package unnamed;

import java.io.Serializable;

/**
 * A coupon or store promotion that an order may use. Type 1 takes amount off when the goods come
 * to more than threshold, type 3 takes amount off, type 0 is "none".
 */
public class CouponItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int id;

	public int type;

	public Money amount;

	public Money threshold;

	public boolean selected;

	/** What the coupon opens, in the user's coupon list. */
	public ActionItem link;
}
