/*
 * List entry for a shop item, with nested types for its count line and its price that each build
 * their display text.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of a shop list: its pictures, title, count and price, and the action it runs.
 */
public class ShopItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String title = "";

	public ArrayList<String> images = new ArrayList<String>( );

	public CountInfo countInfo;

	public Price price = new Price( );

	public ActionItem action;

	/** A count with its label, e.g. "剩余 12 张". */
	public static class CountInfo implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public String label = "";

		public int count;

		public String unit = "";

		public String getText( )
		{
			// The parts join with no separator: label "Left ", count 12 and unit " pcs" give "Left
			// 12 pcs".
			return this.label + this.count + this.unit;
		}
	}

	public static class Price implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public String currency = "";

		public String amount = "0";

		public String format( )
		{
			// The currency is put before the amount as DensityUtil.formatPrice renders it.
			return this.currency + DensityUtil.formatPrice( this.amount );
		}
	}
}
