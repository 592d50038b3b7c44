/*
 * Holds one post together with its page of reposts, its page of replies and the two optional
 * actions. Every field is public and starts as null.
 */
package unnamed;

import java.io.Serializable;

/**
 * A post, its reposts and replies, and what the user may do with it.
 */
public class WeiboDetailData implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The post itself. Its reposts and replies are kept in the two pages below, not inside this
	 * item.
	 */
	public WeiboItem weibo;

	public WeiboPage repostPage;

	public WeiboPage replyPage;

	/** Opens the replies to write one; null when the user may not. */
	public ActionItem replyAction;

	/** Writes a new post; null when the user may not. */
	public ActionItem composeAction;
}
