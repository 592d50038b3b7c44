/*
 * Describes one post, reply or repost, or a hint row. A repost nests the item it reposts in
 * repostItem. The contents list and the time and hint strings start empty rather than null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A post of the social pages, or a reply or repost of one: its author, text parts, picture and
 * counts; a hint row carries only its hint.
 */
public class WeiboItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public ContentItem user;

	public ArrayList<ContentPart> contents = new ArrayList<ContentPart>( );

	/** Its picture, or null. */
	public ImageItem image;

	/** The post it reposts, or null. */
	public WeiboItem repostItem;

	public String time = "";

	/**
	 * A plain count from the server. The replies themselves are in WeiboDetailData's replyPage.
	 */
	public int replyCount;

	public int repostCount;

	/** Set on a hint row of a list (e.g. "no more replies"), "" on a post. */
	public String hint = "";
}
