/*
 * Runs on the handler and schedules the hide runnable after the configured hideDelay, so the ad
 * stays up that long unless a tap or touch cancels it first.
 */
package unnamed;

import cn.zhui.client3507056.PhoneGap;

final class AdvHideRunnable implements Runnable {
	private AdvPopupRunnable owner;
	
	AdvHideRunnable(AdvPopupRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		//结束广告
		owner.phoneGap.handler.postDelayed(PhoneGap.getHideRunnable(owner.phoneGap), owner.phoneGap.advConfig.hideDelay);
	}
}
