/*
 * Result of a shop search: status, the found items and page info. The constructor passes the JSON
 * to HttpClient.bind.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of the items that a shop's search found.
 */
public class SearchResponse implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public ArrayList<ShopItem> items = new ArrayList<ShopItem>( );

	public PageInfo pageInfo = new PageInfo( );

	public SearchResponse( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
