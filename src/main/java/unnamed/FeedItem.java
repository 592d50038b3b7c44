/*
 * Carries one feed entry as plain serializable fields; text fields start as empty strings, so an
 * unset one reads as "" rather than null.
 */
package unnamed;

import java.io.Serializable;

/**
 * An entry of a person's feed: who wrote it, its text and picture, the post it quotes, and the
 * site it came from.
 */
public class FeedItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String userName = "";

	public String avatar = "";

	public String text = "";

	/** Its picture's address, or "". */
	public String picture = "";

	/** The post it quotes, or null. */
	public FeedQuote quote;

	public String site = "";

	/** Opens the post of the entry. */
	public ActionItem action;
}
