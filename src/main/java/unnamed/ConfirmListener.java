/*
 * A callback with a single no-argument method, run when the user confirms.
 */
package unnamed;

/**
 * Called when the user confirms what a screen asked.
 */
public interface ConfirmListener
{
	void onConfirm( );
}
