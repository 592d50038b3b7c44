/*
 * One page of the chat list, set through HttpClient.bind: the status, the chats and the paging,
 * with the chat list starting empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of the user's chats, the latest first.
 */
public class MessageLastResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public ArrayList<MessageLastItem> items = new ArrayList<MessageLastItem>( );

	public PageInfo pageInfo = new PageInfo( );

	public MessageLastResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
