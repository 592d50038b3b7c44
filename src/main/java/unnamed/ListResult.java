/*
 * One page of a server list, set by handing this object and the answer to HttpClient.bind. It
 * holds the status, the title and the paging, the entries as grid items or pictures, the
 * categories to choose from, and whether entries may be removed. The lists start empty, not null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One page of a list of the server: its entries (gridItems) or its pictures (imageItems), its
 * categories and its paging.
 */
public class ListResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public String title = "";

	public PageInfo pageInfo = new PageInfo( );

	public ArrayList<GridItem> gridItems = new ArrayList<GridItem>( );

	public ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>( );

	/** The categories to choose from. */
	public ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>( );

	/** The user may remove entries from the list. */
	public boolean removable;

	public ListResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
