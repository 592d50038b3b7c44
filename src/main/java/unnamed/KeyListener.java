/*
 * A callback that receives the key code of each key press.
 */
package unnamed;

/**
 * Gets the keys pressed in the activity that hosts a screen.
 */
public interface KeyListener
{
	void onKey( int keyCode );
}
