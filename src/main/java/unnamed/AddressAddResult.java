/*
 * Filled from the server's JSON by HttpClient.bind; id starts at 0 and status at null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to a new receiver: its id.
 */
public class AddressAddResult
{
	public PageResult status;

	public int id;

	public AddressAddResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
