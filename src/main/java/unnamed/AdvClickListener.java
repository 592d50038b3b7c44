/*
 * Handles a tap on the ad image, which is wired up only for display type 0. It runs the first
 * configured action, cancels the pending timed hide and hides the ad layer, then releases the ad
 * latch so startup can go on.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.PhoneGap;

final class AdvClickListener implements View.OnClickListener {
	private AdvImageLoadTask task;
	
	AdvClickListener(AdvImageLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void onClick(View v) {
		// With an empty action list the tap does nothing, and the ad stays until the timed hide or
		// a touch dismisses it.
		if (task.items.size() > 0) {
			DialogHelper.handleAction(task.phoneGap, (ActionItem) task.items.get(0), null);
			task.phoneGap.handler.removeCallbacks(PhoneGap.getHideRunnable(task.phoneGap));
			task.phoneGap.advLayout.setVisibility(View.GONE);
			PhoneGap.getAdvLatch().countDown();
		}
	}
}
