/*
 * The logistics answer of an order, set through HttpClient.bind. It holds the status, the parcels
 * as actions, and under data the events of the parcel that is shown.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The logistics of an order: its parcels (each an action that fetches its events, the one shown
 * selected) and the events of the parcel shown, newest first.
 */
public class LogisticRequest implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public ArrayList<ActionItem> items = new ArrayList<ActionItem>( );

	public Data data = new Data( );

	public LogisticRequest( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}

	/**
	 * A serializable holder for the event list, which also starts empty rather than null.
	 */
	public static class Data implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public ArrayList<LogisticEntry> entries = new ArrayList<LogisticEntry>( );
	}
}
