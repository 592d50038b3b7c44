/*
 * Holds one order's detail as the server sends it. The constructor passes the whole answer to
 * HttpClient.bind, which fills the public fields, and the nested Summary and Shipping carry the
 * ready-made texts of the totals row.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One order: its number and state, its lines (the products, then the totals), the sums, the
 * shipping and the actions it offers.
 */
public class OrderDetailResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public String title = "";

	/**
	 * Product lines and the totals line together, in the order the detail list shows them.
	 */
	public ArrayList<OrderItem> items = new ArrayList<OrderItem>( );

	public Summary summary = new Summary( );

	public Shipping shipping = new Shipping( );

	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>( );

	/**
	 * Field initialisers run before this body, so bind always finds the lists and nested objects
	 * already made rather than null.
	 */
	public OrderDetailResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}

	/** The sums as shown, e.g. "商品金额：¥59.00". */
	public static class Summary implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public String productsPrice = "";

		public String productsQuantity = "";

		public String shippingCost = "";
	}

	public static class Shipping implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public String name = "";

		public String fee = "";
	}
}
