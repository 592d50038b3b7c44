/*
 * A single callback, run when the owning activity is destroyed.
 */
package unnamed;

/**
 * Told when the activity of a screen goes, to free what the screen holds.
 */
public interface DestroyListener
{
	void onDestroy( );
}
