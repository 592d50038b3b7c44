/*
 * Holds the cart reply: the constructor has HttpClient.bind fill status, the cart id, the shops
 * and the lines from the JSON, and both lists start as empty lists.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The user's cart: its lines, each in one of the shops.
 */
public class CartListResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public String cartId = "";

	public ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>( );

	public ArrayList<CartEntry> items = new ArrayList<CartEntry>( );

	public CartListResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
