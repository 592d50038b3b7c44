/*
 * One event of a parcel: its time, its text and its date label, each an empty string until set.
 */
package unnamed;

import java.io.Serializable;

/**
 * An event of a parcel: when ("yyyy-MM-dd HH:mm:ss"), what, and the date label it is shown under
 * ("" under the one before).
 */
public class LogisticEntry implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String dateTime = "";

	public String content = "";

	public String dateLabel = "";
}
