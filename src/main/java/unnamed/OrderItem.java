/*
 * Holds one line of an order, used by both the list and the detail screens, with empty strings and
 * an empty action list as defaults so binding code need not test for null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A line of an order. In the list: its goods' picture and name and the ids that its actions are
 * run with. In the detail: the product (which a tap opens) with its spec, price, count, tag and
 * actions; a line without a product is the order's totals.
 */
public class OrderItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String imageUrl = "";

	public String name = "";

	public long itemId;

	public long orderId;

	/**
	 * Null on the totals line; OrderItemClickListener hands it to handleAction when the row is
	 * tapped.
	 */
	public ActionItem product;

	public String productName = "";

	public String specNames = "";

	public Money price = new Money( );

	public int quantity;

	public String promotionTag = "";

	/**
	 * Index 0 backs the first button of a detail row and index 1 the second.
	 */
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>( );
}
