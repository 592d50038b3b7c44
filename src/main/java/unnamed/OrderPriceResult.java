/*
 * Holds the server's pricing of an order, filled by HttpClient.bind; OrderSubmitResult reuses the
 * nested Promotion and Delivery types for the confirm page.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The server's price of an order: the promotion taken off and the shipping fee.
 */
public class OrderPriceResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	/**
	 * Unlike the lists elsewhere, promotion and delivery start null, so readers must test them
	 * before use.
	 */
	public Promotion promotion;

	public Delivery delivery;

	public OrderPriceResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}

	/** Type 0 is none; otherwise amount is taken off. */
	public static class Promotion implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public int type;

		/**
		 * A Money object, null until bound.
		 */
		public Money amount;
	}

	public static class Delivery implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public Money fee;
	}
}
