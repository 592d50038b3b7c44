/*
 * Shop home page answer carrying the name, picture, notice, categories, item list and paging. The
 * constructor hands the JSON to HttpClient.bind.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A shop's home page: the shop, its categories, and the first page of its items.
 */
public class ShopHomeResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public String name = "";

	public String imageUrl = "";

	public String notice = "";

	/** The shop's categories: an id (sourceId) and a title each. */
	public ArrayList<ActionItem> categories = new ArrayList<ActionItem>( );

	/**
	 * Initialisers run before bind, so these fields are non-null before any JSON is applied.
	 */
	public ArrayList<ShopItem> items = new ArrayList<ShopItem>( );

	public PageInfo pageInfo = new PageInfo( );

	public ShopHomeResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
