/*
 * Serializable model of one dynamic card, with nested Payload, Group and Extra types for its
 * parts; user and payload start non-null, while the groups and extras stay null unless set.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A dynamic of a friend, shown as a card: its writer, its text and goods, a shop with some of its
 * goods, further goods, and up to three actions (extra, secondExtra, footer).
 */
public class FriendDynamicItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The card's kind; FriendDynamicAdapter shows type 4 as text only and every other type with
	 * its goods pictures.
	 */
	public int type;

	public UserData user = new UserData( );

	public Payload payload = new Payload( );

	/** A shop (its action opens the shop home) with some of its goods. */
	public Group itemGroup;

	public Group subItemGroup;

	public Extra extra;

	public Extra secondExtra;

	public Extra footer;

	public static class Payload implements Serializable
	{
		private static final long serialVersionUID = 1L;

		/** The text; null when the dynamic has none. */
		public String content;

		/**
		 * Goods whose images FriendDynamicAdapter joins into one picture strip; the list starts
		 * empty.
		 */
		public ArrayList<ShopItem> items = new ArrayList<ShopItem>( );
	}

	public static class Group implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public ActionItem action;

		public ArrayList<ShopItem> items = new ArrayList<ShopItem>( );
	}

	/** An action of the card; its title labels it. */
	public static class Extra implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public ActionItem action;
	}
}
