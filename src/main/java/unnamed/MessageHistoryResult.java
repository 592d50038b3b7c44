/*
 * One page of a chat, set through HttpClient.bind: status, messages, paging, and the pictures the
 * messages carry, each matched by a message's attachment id. The lists start empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of the messages between the user and another, newest first, with the pictures they carry.
 */
public class MessageHistoryResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public ArrayList<MessageHistoryItem> messages = new ArrayList<MessageHistoryItem>( );

	public PageInfo pageInfo = new PageInfo( );

	public ArrayList<MessageImageInfo> imageInfos = new ArrayList<MessageImageInfo>( );

	public MessageHistoryResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
