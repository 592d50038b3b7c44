/*
 * Filled from the server's JSON by HttpClient.bind in the constructor. title starts as "" and the
 * three lists start empty; status has no default and stays null unless binding sets it.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A form of the server: pictures, button groups, check boxes (each an item whose sourceId and
 * value are sent when checked) and an optional comment box.
 */
public class ActionForm implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public String title = "";

	public ArrayList<ImageEntry> images = new ArrayList<ImageEntry>( );

	public ArrayList<ActionGroup> groups = new ArrayList<ActionGroup>( );

	public ArrayList<ActionItem> options = new ArrayList<ActionItem>( );

	public boolean comment;

	public ActionForm( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
