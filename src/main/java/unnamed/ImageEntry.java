/*
 * A serializable picture reference whose sourceId, empty by default, is what the picture viewer
 * opens.
 */
package unnamed;

import java.io.Serializable;

/**
 * A picture of a form; sourceId is its address, which the picture viewer opens.
 */
public class ImageEntry implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String sourceId = "";
}
