/*
 * One serializable chat message. Its strings start empty and its ids default to 0, so an unset id
 * reads as the load-older row and an unset attachment reads as no picture.
 */
package unnamed;

import java.io.Serializable;

/**
 * A message of a chat; id 0 stands for the row that loads older messages.
 */
public class MessageHistoryItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public long id;

	/** Sent by the user, rather than to the user. */
	public boolean outgoing;

	public String avatarUrl = "";

	public String content = "";

	/** "yyyy-MM-dd HH:mm"; "" hides it. */
	public String time = "";

	/** The MessageImageInfo of its picture, 0 for none. */
	public long attachmentId;
}
