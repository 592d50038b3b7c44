/*
 * On a touch of a count field, records its row position in the adapter's focusedPosition.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Remembers which row's count the user is editing, so that it keeps the focus when rows are bound
 * again.
 */
final class QuantityTouchListener implements View.OnTouchListener
{
	private final CartAdapter adapter;

	private final int position;

	QuantityTouchListener( final CartAdapter adapter, final int position )
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onTouch( final View view, final MotionEvent event )
	{
		// Set on every touch event, not only down; returning false leaves the event to the field
		// so it still takes focus and input.
		this.adapter.focusedPosition = this.position;
		return false;
	}
}
