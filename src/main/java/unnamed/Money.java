/*
 * Keeps an amount as the server's string and only puts ¥ in front of it for display, without
 * parsing it.
 */
package unnamed;

import java.io.Serializable;

/**
 * An amount of money as the server writes it, e.g. "59.00".
 */
public class Money implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String value = "";

	/** The amount as shown, e.g. "¥59.00". */
	public String format( )
	{
		// An empty value gives just "¥".
		return "¥" + this.value;
	}
}
