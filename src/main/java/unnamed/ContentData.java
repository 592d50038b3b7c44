/*
 * Holds one page of an article: the constructor passes itself to HttpClient.bind, which fills the
 * fields from the JSON. The text fields start empty and actionItems starts as an empty list, while
 * pageResult and commodity start null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of an article of the server: its HTML, its links' actions, and its page count.
 */
public class ContentData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult pageResult;

	public String title = "";

	public String html = "";

	public int pageCount;

	/** The article's address on the web, for the browser. */
	public String webUrl = "";

	public ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>( );

	public ContentData( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}

	/** The commodity that a commodity page (code 451) shows, or null. */
	public DetailResponse commodity;
}
