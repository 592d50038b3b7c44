/*
 * Server result of a shake: status, title, image URL and the offered actions. The constructor
 * passes the JSON to HttpClient.bind.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * What a shake found: its title and picture, and the actions it offers (the first runs on a tap).
 */
public class ShakeResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public String title = "";

	public String imageUrl = "";

	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>( );

	public ShakeResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
