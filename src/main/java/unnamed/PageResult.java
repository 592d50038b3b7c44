/*
 * Holds the status of a server answer. A no-arg form gives a blank status; the other binds a JSON
 * block.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The "StatusInfo" block that heads every answer of the server: whether the request succeeded, its
 * message, the actions offered with it, and whether a retry may be offered.
 */
public class PageResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public boolean success;

	public String message = "";

	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>( );

	public boolean retryDisabled;

	/**
	 * Leaves success false, message empty and no actions.
	 */
	public PageResult( )
	{
	}

	/**
	 * Takes only the status block, not the whole answer.
	 */
	public PageResult( final JSONObject statusInfo )
	{
		HttpClient.bind( this, statusInfo );
	}
}
