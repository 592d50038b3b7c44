/*
 * Page of nearby shops with paging, a server note and the district filter list. The constructor
 * passes the JSON to HttpClient.bind.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of the shops near a district, nearest first, with the districts to choose from.
 */
public class ShopListResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	/**
	 * The initialisers give a fresh PageInfo and empty lists before the JSON is applied.
	 */
	public PageInfo pageInfo = new PageInfo( );

	public ArrayList<AroundShop> shops = new ArrayList<AroundShop>( );

	/** The server's note on the list, e.g. how many shops there are. */
	public String extraInfo = "";

	/** The districts to choose from; id 0 stands for all. */
	public ArrayList<CityItem> districts = new ArrayList<CityItem>( );

	public ShopListResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
