/*
 * Tints a feed row while the finger is down and restores the list's touch colour otherwise.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3507056.R;

/**
 * Lights a row of a person's feed while it is pressed.
 */
final class PersonDetailTouchListener implements View.OnTouchListener
{
	PersonDetailTouchListener( final PersonDetailAdapter adapter )
	{
	}

	@Override
	public boolean onTouch( final View view, final MotionEvent event )
	{
		// Any action but down, including move and up, restores the colour.
		final boolean pressed = event.getAction( ) == MotionEvent.ACTION_DOWN;
		view.setBackgroundColor( pressed ? Color.LTGRAY : view.getResources( ).getColor( R.color.ghr__listview_touch_effect ) );
		// Returning false leaves the event to the view, so its click listener still runs.
		return false;
	}
}
