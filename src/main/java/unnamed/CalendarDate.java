/*
 * Wraps a java.util.Calendar set from a Date in the default time zone. add shifts it by whole
 * days, and the getters read it back.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * A day that can be moved by days; its fields read like Date's (year from 1900, month from 0, day
 * of the month).
 */
public final class CalendarDate
{
	private final Calendar calendar = Calendar.getInstance( );

	public CalendarDate( final Date date )
	{
		this.calendar.setTime( date );
	}

	public void add( final int days )
	{
		// Calendar carries over into months and years: 31 January plus 1 gives 1 February, and a
		// negative count goes back.
		this.calendar.add( Calendar.DAY_OF_MONTH, days );
	}

	public int getYear( )
	{
		// Year 2000 gives 100, as Date.getYear would.
		return this.calendar.get( Calendar.YEAR ) - 1900;
	}

	public int getMonth( )
	{
		return this.calendar.get( Calendar.MONTH );
	}

	public int getDate( )
	{
		return this.calendar.get( Calendar.DAY_OF_MONTH );
	}
}
