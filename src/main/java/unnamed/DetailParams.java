/*
 * Holds an item detail reply: the constructor has HttpClient.bind fill it from the JSON. Every
 * nested part, every list and the pictures array start as non-null, empty instances.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * An item of the shop as its detail screen shows it: the item with its pictures and SKUs, its shop,
 * the shop's featured items and pictures, the user's last searches and the item's comments.
 */
public class DetailParams implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public Config config = new Config( );

	public long goodsId;

	public Detail detail = new Detail( );

	public Shop shop = new Shop( );

	public ArrayList<ShopItem> shopItems = new ArrayList<ShopItem>( );

	/** The shop's picture URLs, for the pictures screen (code 200002). */
	public String[ ] pictures = new String[ 0 ];

	public History history = new History( );

	public ArrayList<CommentItem> comments = new ArrayList<CommentItem>( );

	public DetailParams( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}

	/**
	 * Settings for the detail screen: the cart badge switch, the search filter switch and the
	 * filter's entries.
	 */
	public static class Config implements Serializable
	{
		private static final long serialVersionUID = 1L;

		/** The cart badge shows the count of the user's cart. */
		public boolean cartEnabled;

		/** The search's filter choice holds the slide menu while it is off its first entry. */
		public boolean filterEnabled;

		/** The search filter's entries. */
		public ArrayList<String> filters = new ArrayList<String>( );
	}

	/**
	 * The item itself. Its price and each SKU's price are kept as strings, as they arrive, and
	 * DensityUtil.formatPrice can turn such a string into two decimals.
	 */
	public static class Detail implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public String title = "";

		public String price = "";

		public ArrayList<String> picList = new ArrayList<String>( );

		public ArrayList<Sku> skus = new ArrayList<Sku>( );
	}

	/**
	 * One variant that can be bought, with its own id, name, price string and stock count.
	 */
	public static class Sku implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public long skuId;

		public String name = "";

		public String price = "";

		public int stock;
	}

	/**
	 * The selling shop: phone starts null, while detailInfo starts as an empty DetailInfo.
	 */
	public static class Shop implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public long shopId;

		public String name = "";

		public String avatarUrl = "";

		/** The shopkeeper's user page, and that of the shop's detail. */
		public long hpUid;

		public long hpUidDetail;

		/** The action that contacts the shop. */
		public ActionItem phone;

		public DetailInfo detailInfo = new DetailInfo( );
	}

	public static class DetailInfo implements Serializable
	{
		private static final long serialVersionUID = 1L;

		/** The address of the shop's detail: its visitors' pictures. */
		public String imageUrl = "";
	}

	/**
	 * Wraps the list of the user's past search strings; items starts as an empty list.
	 */
	public static class History implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public ArrayList<String> items = new ArrayList<String>( );
	}
}
