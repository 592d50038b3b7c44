/*
 * A single no-argument callback that a screen runs to fetch its data again.
 */
package unnamed;

/**
 * Reloads what a screen shows, e.g. from the menu's refresh entry.
 */
public interface DataCallback
{
	void execute( );
}
