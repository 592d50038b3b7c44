/*
 * Callback handed each MotionEvent that the host activity receives.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Sees every touch of the activity that hosts a screen.
 */
public interface TouchListener
{
	void onTouchEvent( MotionEvent event );
}
