/*
 * Callback through which a screen adds its own values to the saved-state Bundle.
 */
package unnamed;

import android.os.Bundle;

/**
 * Told when the activity of a screen saves its state.
 */
public interface SaveStateListener
{
	void onSaveInstanceState( Bundle state );
}
