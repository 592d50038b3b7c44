/*
 * Fills itself from one JSON answer about a post. The constructor passes itself and the JSON to
 * HttpClient.bind, and does so only after the field initializer has created pageInfo, so bind
 * always finds a PageInfo object in place.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A post as the server answers for it: the post with a page of its reposts and replies, and the
 * numbers of that page.
 */
public class WeiboDetailResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public WeiboDetailData detail;

	public PageInfo pageInfo = new PageInfo( );

	public WeiboDetailResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
