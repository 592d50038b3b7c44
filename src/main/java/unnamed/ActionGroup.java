/*
 * Holds the actions of one form group; items starts as an empty list, never null before a caller
 * replaces it.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A picture and a button of a form, which run the first of the group's items.
 */
public class ActionGroup implements Serializable
{
	private static final long serialVersionUID = 1L;

	public ArrayList<ActionItem> items = new ArrayList<ActionItem>( );
}
