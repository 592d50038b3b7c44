/*
 * One text segment of a post; text starts as an empty string.
 */
package unnamed;

import java.io.Serializable;

/**
 * A part of a post's text.
 */
public class ContentPart implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String text = "";
}
