/*
 * A server module page set through HttpClient.bind. It holds the status, the title and the HTML,
 * or native action entries drawn on the background colour or image url. It also carries menu
 * items, a tip and the tab bar to pass on, which starts null, unlike the lists.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A module page of the server: its HTML, or native entries on a background colour or image, with
 * its menu, its tab bar and a tip.
 */
public class ModulePage implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public String title = "";

	public String html = "";

	public int backgroundColor;

	/** Background image of the native content. */
	public String url = "";

	public String tip = "";

	public ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>( );

	public ArrayList<ActionItem> menuItems = new ArrayList<ActionItem>( );

	public InnerItem innerItem;

	public ModulePage( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
