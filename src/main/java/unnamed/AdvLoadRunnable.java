/*
 * Posted by the popup sequence so that the start page view loads on the handler's thread while the
 * ad may still be showing.
 */
package unnamed;

import cn.zhui.client3507056.PhoneGap;

final class AdvLoadRunnable implements Runnable {
	private AdvPopupRunnable owner;
	
	AdvLoadRunnable(AdvPopupRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		PhoneGap.loadStartPageView(owner.phoneGap);
	}
}
