/*
 * Holds one page of orders from the server: HttpClient.bind fills status, the OrderGroup list and
 * the PageInfo, whose counts stay zero until it sets them.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of the user's orders of one state, newest first, with the page count.
 */
public class OrderListResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public ArrayList<OrderGroup> orders = new ArrayList<OrderGroup>( );

	public PageInfo pageInfo = new PageInfo( );

	public OrderListResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
