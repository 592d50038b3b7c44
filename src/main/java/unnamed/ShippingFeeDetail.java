/*
 * Serializable shipping detail of one shop: a state code, a text and the fee.
 */
package unnamed;

import java.io.Serializable;

/**
 * A shop's shipping to the receiver: state 1 ships for fee, 0 and -1 do not ship there; text says
 * how.
 */
public class ShippingFeeDetail implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int state;

	public String text = "";

	public Money fee;
}
