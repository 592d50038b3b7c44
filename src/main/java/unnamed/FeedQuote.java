/*
 * Plain serializable holder for a quoted post; its text fields default to "" and its two counts to
 * zero.
 */
package unnamed;

import java.io.Serializable;

/**
 * The post a feed entry quotes, with its counts.
 */
public class FeedQuote implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String userName = "";

	public String text = "";

	/** Its picture's address, or "". */
	public String picture = "";

	public int commentCount;

	public int agreeCount;
}
