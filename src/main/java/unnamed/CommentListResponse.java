/*
 * Holds a page of comments: the constructor has HttpClient.bind fill status, pageInfo and comments
 * from the JSON, and pageInfo and comments start non-null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of comments, with the page numbers.
 */
public class CommentListResponse implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public PageInfo pageInfo = new PageInfo( );

	public ArrayList<CommentItem> comments = new ArrayList<CommentItem>( );

	public CommentListResponse( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
