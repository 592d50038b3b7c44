/*
 * Holds one page of WeiboItem rows. The items list starts empty, so an empty page needs no null
 * check.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of reposts or replies of a post.
 */
public class WeiboPage implements Serializable
{
	private static final long serialVersionUID = 1L;

	public ArrayList<WeiboItem> items = new ArrayList<WeiboItem>( );

	/** The number of the page after it, null on the last. */
	public Integer nextPage;
}
