/*
 * Holds the server's reply to a cart count request; the constructor passes itself and the JSON to
 * HttpClient.bind, which fills status and count.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The count of the pieces in the user's cart (0 for a guest).
 */
public class CartCountResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public int count;

	public CartCountResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
