/*
 * A plain serializable line of a cart, filled by other code. The text fields start as empty
 * strings, so they are not null unless set so, while price and complexTitle start null.
 */
package unnamed;

import java.io.Serializable;

/**
 * One line of a cart: a SKU with its count, in the shop at storeId (the shop's place in the cart).
 * A complex line (a set) has complexTitle and complexPrice instead.
 */
public class CartEntry implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String title = "";

	public String description = "";

	public Money price;

	public int quantity;

	public String imageUrl = "";

	public int storeId;

	/** On the shop's last line: show its shipping and store coupons under it. */
	public boolean showStoreOptions;

	public String complexTitle;

	public double complexPrice;

	public int hasExtra;

	public String extra = "";

	public int hasNote;

	public String note = "";
}
