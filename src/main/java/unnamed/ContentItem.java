/*
 * A serializable author record whose string fields all start empty, so none is null until set.
 */
package unnamed;

import java.io.Serializable;

/**
 * The author of a post: name and avatars.
 */
public class ContentItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String name = "";

	public String avatarUrl = "";

	public String largeAvatarUrl = "";

	/** The writer's uid, which opens their page. */
	public String uid = "";
}
