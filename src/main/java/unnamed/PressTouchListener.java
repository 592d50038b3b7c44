/*
 * Switches a goods card to the focus background while pressed and back to the grid background
 * otherwise.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3507056.R;

/**
 * Marks a goods card while it is pressed.
 */
final class PressTouchListener implements View.OnTouchListener
{
	PressTouchListener( final ImageTextAdapter adapter )
	{
	}

	@Override
	public final boolean onTouch( final View view, final MotionEvent event )
	{
		// Down and move count as pressed, so the card stays marked while the finger moves; up and
		// cancel restore it.
		final boolean pressed = event.getAction( ) == MotionEvent.ACTION_DOWN || event.getAction( ) == MotionEvent.ACTION_MOVE;
		view.setBackgroundColor( view.getResources( ).getColor( pressed ? R.color.grid_focus_background : R.color.grid_background ) );
		// Returning false leaves the event to the view, so clicks still happen.
		return false;
	}
}
