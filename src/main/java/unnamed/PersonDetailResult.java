/*
 * Holds a person's feed: HttpClient.bind fills status and the FeedItem list, which starts empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A person's page: their posts, newest first.
 */
public class PersonDetailResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public ArrayList<FeedItem> items = new ArrayList<FeedItem>( );

	public PersonDetailResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
