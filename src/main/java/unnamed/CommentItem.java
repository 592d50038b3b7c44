/*
 * A serializable comment record filled by other code. The strings start empty and images starts as
 * an empty list, so a comment without pictures has an empty list rather than null unless it is set
 * so.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment on an item or a post: its writer, text, pictures and what the user may do with it.
 */
public class CommentItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public long commentId;

	/** The comment it answers, 0 for none. */
	public long parentId;

	public long userId;

	public String userName = "";

	public String avatarUrl = "";

	/** 0 for no badge, 1 and above for the writer's level. */
	public int vipLevel;

	public String date = "";

	public String content = "";

	public String tagText = "";

	/** Picture URLs. */
	public ArrayList<String> images = new ArrayList<String>( );

	public int replyCount;

	public boolean canReport;

	public boolean deletable;

	/** The writer's rating of an item: 0 none, 1 poor, 2 good. */
	public int badgeType;
}
