/*
 * Built from the server's JSON by HttpClient.bind. items starts empty, and since the object is
 * Serializable, every ReceiverInfo in it must be serializable too.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The user's receivers, as the receiver list shows them.
 */
public class AddressInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public ArrayList<ReceiverInfo> items = new ArrayList<ReceiverInfo>( );

	public AddressInfo( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
