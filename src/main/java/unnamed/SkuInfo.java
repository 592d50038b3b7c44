/*
 * Order line of the confirm page: the SKU, item, title, unit price, amount to buy and stock.
 */
package unnamed;

import java.io.Serializable;

/**
 * The item and SKU that the order confirm page orders, and how many.
 */
public class SkuInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** Query fragment that names the item to the price request, e.g. "ItemId=11". */
	public String skuParam = "";

	public long skuId;

	public long itemId;

	public String title = "";

	public Money price;

	public int buyCount;

	public int stock;
}
