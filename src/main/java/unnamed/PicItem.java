/*
 * Holds one picture and the user id of its owner, with an empty url by default.
 */
package unnamed;

import java.io.Serializable;

/**
 * A user's picture in the shop's detail, which opens the user's page.
 */
public class PicItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String imageUrl = "";

	public long userId;
}
