/*
 * Describes one order of the order list. Its id and title feed the row's detail action, its
 * actions feed the first and second buttons, and Time turns the stored instant into the shown
 * date.
 */
package unnamed;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One order of the list: its shop and state as the title, the total, when it was made, its goods
 * and the actions it offers (the second one is confirmed first, e.g. pay).
 */
public class OrderGroup implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * OrderRowClickListener sends it as "TID=" followed by this number.
	 */
	public long id;

	public String title = "";

	/** The total as shown, e.g. "¥67.00". */
	public String price = "";

	public Time time = new Time( );

	public ArrayList<OrderItem> items = new ArrayList<OrderItem>( );

	/**
	 * Index 0 backs the first button and index 1 the second, which asks before it runs.
	 */
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>( );

	/** The seller's user id, whom the order is paid to. */
	public long sellerId;

	/** When the order was made. */
	public static class Time implements Serializable
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Milliseconds since the epoch, as java.util.Date takes them.
		 */
		public long millis;

		/** E.g. "2024-05-01 10:20". */
		public String format( )
		{
			// A new formatter is made per call, so none is shared; it uses the default time zone,
			// so millis 0 reads "1970-01-01 00:00" only in UTC.
			return new SimpleDateFormat( "yyyy-MM-dd HH:mm" ).format( new Date( this.millis ) );
		}
	}
}
