/*
 * Last step of the ad sequence. It reads the "url" extra from the launching intent and opens it
 * through PhoneGap.openUrl on the handler's thread.
 */
package unnamed;

import cn.zhui.client3507056.PhoneGap;

final class UrlLoadRunnable implements Runnable {
	private AdvPopupRunnable owner;
	
	UrlLoadRunnable(AdvPopupRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		String url = owner.phoneGap.getIntent().getStringExtra("url");
		PhoneGap.openUrl(owner.phoneGap, url);
	}
}
