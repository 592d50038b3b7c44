/*
 * Holds the answer to a sent message, a status and the message item, both set by handing this
 * object and the JSON to HttpClient.bind.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The server's answer to a message sent: its status, and the message as it keeps it.
 */
public class HttpResponse implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public MessageHistoryItem data;

	public HttpResponse( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
