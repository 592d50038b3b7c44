/*
 * Holds the start page's splash ad as the server sends it. The constructor hands the JSON and this
 * object to HttpClient.bind, and no field does any parsing of its own.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The splash ad of the start page, from the server: how it shows (0 a picture that runs the first
 * action when tapped, 1 a picture only), its picture and background colour, how long it stays,
 * whether a touch takes it away, and how many minutes must pass before it shows again.
 */
public class AdvConfig implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public int displayType;

	public String imageUrl = "";

	/**
	 * Starts as an empty list rather than null.
	 */
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>( );

	/** ARGB */
	public int backgroundColor;

	public boolean dismissOnTouch;

	/** Milliseconds */
	public int hideDelay;

	/**
	 * A long, unlike the int hideDelay, and counted in minutes rather than milliseconds.
	 */
	public long intervalMinutes;

	public AdvConfig( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
