/*
 * Shop detail answer holding a status and one AroundShop, with the JSON handed to HttpClient.bind.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A shop's detail; shopInfo is null when the server has none.
 */
public class ShopDetailResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public AroundShop shopInfo;

	public ShopDetailResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
