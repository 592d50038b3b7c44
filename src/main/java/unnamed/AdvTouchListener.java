/*
 * Handles a touch on the ad layer when dismissOnTouch is set. It cancels the pending timed hide,
 * hides the layer and releases the ad latch; returning true consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3507056.PhoneGap;

final class AdvTouchListener implements View.OnTouchListener {
	private AdvViewRunnable owner;
	
	AdvTouchListener(AdvViewRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		owner.owner.phoneGap.handler.removeCallbacks(PhoneGap.getHideRunnable(owner.owner.phoneGap));
		
		owner.owner.phoneGap.advLayout.setVisibility(View.GONE);
		PhoneGap.getAdvLatch().countDown();
		return true;
	}
}
