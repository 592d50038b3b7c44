/*
 * One entry of the chat list. MessageLastItemClickListener turns its id into both the source id
 * and the ToUID of the chat it opens.
 */
package unnamed;

import java.io.Serializable;

/**
 * A chat with another user: who, how many of its messages are unread, and the last one.
 */
public class MessageLastItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** The other user's uid. */
	public long id;

	public String name = "";

	public int unreadCount;

	public String lastMessage = "";

	/** "yyyy-MM-dd HH:mm". */
	public String time = "";

	public String avatarUrl = "";
}
