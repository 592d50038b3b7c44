/*
 * A picture carried by a message, found by its id, with its url, its title and a ContentPart of
 * detail.
 */
package unnamed;

import java.io.Serializable;

/**
 * A picture that a message carries, with its title and text.
 */
public class MessageImageInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	public long id;

	public String imageUrl = "";

	public String title = "";

	public ContentPart detail = new ContentPart( );
}
