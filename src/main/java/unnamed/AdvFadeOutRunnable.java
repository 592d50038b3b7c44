/*
 * Ends the ad when its time is up. It fades the ad layer out over one second, marks the layer gone
 * and counts down the ad latch that AdvPopupRunnable waits on before opening the start URL.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3507056.PhoneGap;

public final class AdvFadeOutRunnable implements Runnable {
	private PhoneGap phoneGap;
	
	public AdvFadeOutRunnable(PhoneGap phoneGap) {
		this.phoneGap = phoneGap;
	}
	
	@Override
	public final void run() {
		//隐藏广告层
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(1000);
		phoneGap.advLayout.startAnimation(alphaAnimation);
		phoneGap.advLayout.setVisibility(View.GONE);
		
		PhoneGap.getAdvLatch().countDown();
	}

}
