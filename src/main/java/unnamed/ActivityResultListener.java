/*
 * Has the same parameters as Activity.onActivityResult, so a host activity can pass its calls on
 * unchanged.
 */
package unnamed;

import android.content.Intent;

/**
 * Receives the results that come back to the activity that hosts a screen.
 */
public interface ActivityResultListener
{
	void onActivityResult( int requestCode, int resultCode, Intent data );
}
