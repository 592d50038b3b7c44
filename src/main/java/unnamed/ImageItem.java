/*
 * One picture entry of a list page: an id, an image url and its text, each an empty string until
 * set.
 */
package unnamed;

import java.io.Serializable;

/**
 * A picture of a list page: a category thumb, which stands for the category id, or a related
 * picture with its text.
 */
public class ImageItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String id = "";

	public String url = "";

	public String text = "";
}
