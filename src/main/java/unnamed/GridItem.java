/*
 * Serializable model of one list entry, with nested Style, Goods, Detail and MapItem parts;
 * strings default to "" and the detail and map point are created up front, so only style needs a
 * null check.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of a list page of the server: a picture with a title and summary, the actions it runs,
 * and how it is shown (a goods card) or placed (a map point).
 */
public class GridItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String id = "";

	public String title = "";

	public String summary = "";

	public String imageUrl = "";

	/**
	 * The entry's actions, in order; empty when none were given.
	 */
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>( );

	/** How the entry is shown; none or type 0 is a text card. */
	public Style style;

	public Detail detail = new Detail( );

	public static class Style implements Serializable
	{
		private static final long serialVersionUID = 1L;

		/** 1: a goods card. */
		public int type;

		public Goods goods = new Goods( );
	}

	/** A goods card: picture, title, price, struck market price, tag and the badge tab_&lt;n&gt;. */
	public static class Goods implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public String image = "";

		public String title = "";

		/**
		 * Prices stay as text, starting at "0".
		 */
		public String price = "0";

		public String marketPrice = "0";

		public String tag = "";

		/**
		 * Picks the badge, e.g. 2 names tab_2; it is 0 when unset.
		 */
		public int tabIndex;
	}

	public static class Detail implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public MapItem mapItem = new MapItem( );
	}

	/** Where the entry is on a map. */
	public static class MapItem implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public String title = "";

		/**
		 * Coordinates are strings, "" until set; turning them into numbers is left to whoever
		 * reads them.
		 */
		public String latitude = "";

		public String longitude = "";

		/** The map card of the place: its picture, address, opening time and phone. */
		public String image = "";

		public String address = "";

		public String openTime = "";

		public String phone = "";
	}
}
