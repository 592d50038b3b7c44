/*
 * A serializable tab bar: the list of actions, empty by default, that a page passes on to the
 * pages it opens.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The tab bar that a page hands on to the pages it opens, so that they show the same tabs.
 */
public class InnerItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public ArrayList<ActionItem> items = new ArrayList<ActionItem>( );
}
