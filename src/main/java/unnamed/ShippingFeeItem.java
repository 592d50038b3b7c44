/*
 * Pairs a shop id with that shop's shipping detail.
 */
package unnamed;

import java.io.Serializable;

/**
 * The shipping of one shop of a cart.
 */
public class ShippingFeeItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int shopId;

	public ShippingFeeDetail detail;
}
