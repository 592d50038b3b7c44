/*
 * Wraps the server's reply to something the user sent; HttpClient.bind maps the JSON onto this
 * object. Which of status, data and entry the reply fills depends on the request, and entry starts
 * as ''.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An answer of the server to something the user sent: its status, and what it made of it (the
 * comment as it now stands, the entry it recorded).
 */
public class ApiResponse implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	/** The comment sent, as the server keeps it. */
	public CommentItem data;

	/** The entry recorded, e.g. a search word of the history. */
	public String entry = "";

	public ApiResponse( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
