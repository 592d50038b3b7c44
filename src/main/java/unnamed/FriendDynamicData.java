/*
 * Page of friends' dynamics bound from the server's JSON: status takes the StatusInfo block, and
 * each element of items becomes a FriendDynamicItem.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of the dynamics of the user's friends.
 */
public class FriendDynamicData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public PageInfo pageInfo = new PageInfo( );

	public ArrayList<FriendDynamicItem> items = new ArrayList<FriendDynamicItem>( );

	public FriendDynamicData( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
