/*
 * Server answer that lists the shipping detail of each shop in a cart. The constructor passes the
 * JSON to HttpClient.bind.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The shipping of each shop of a cart to a receiver.
 */
public class ShippingFeeResponse implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public ArrayList<ShippingFeeItem> items = new ArrayList<ShippingFeeItem>( );

	public ShippingFeeResponse( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
