/*
 * A serializable model of a commodity page's four blocks plus its related pictures. Each block
 * starts as an empty instance and related starts as an empty list, while every action and button
 * field starts null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The parts of a commodity page: the commodity with its first action, the offer, the third action,
 * the shop's block, and the related commodities.
 */
public class DetailResponse implements Serializable
{
	private static final long serialVersionUID = 1L;

	public Page page = new Page( );

	public Second second = new Second( );

	public Third third = new Third( );

	public Fourth fourth = new Fourth( );

	public ArrayList<ImageItem> related = new ArrayList<ImageItem>( );

	public static class Page implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public ActionItem action;

		/**
		 * Starts as a one-element array holding an empty string, not as an empty array, so reading
		 * index 0 does not fail before data is set.
		 */
		public String[ ] images = new String[ ] { "" };

		public String title = "";

		public String shopName = "";

		public String brand = "";

		public String oldPrice = "";

		public String count = "";

		/**
		 * Both count and stock are kept as text, as they arrive.
		 */
		public String stock = "";

		public String tag = "";

		public Button button;
	}

	/** A button of the page: style 0 to 2 picks its background. */
	public static class Button implements Serializable
	{
		private static final long serialVersionUID = 1L;

		/**
		 * visible and disabled are separate flags, so a button can be shown and still be disabled.
		 */
		public boolean visible;

		public boolean disabled;

		public String text = "";

		public int style;
	}

	public static class Second implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public ActionItem action;

		public String title = "";

		public String subtitle = "";

		/**
		 * The price is kept as text, as it arrives.
		 */
		public String price = "";
	}

	public static class Third implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public ActionItem action;

		public Button button;
	}

	public static class Fourth implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public ActionItem action;

		public String title = "";

		public String imageUrl = "";

		/** A drawable of the app, or else a picture's address. */
		public String iconName = "";
	}
}
