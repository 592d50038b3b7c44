/*
 * Builds the ad overlay on the handler's thread. It installs the root view and creates a
 * full-screen, centred layer filled with the configured background colour, which can be dismissed
 * by touch if configured. For image display types it adds an ImageView and starts
 * AdvImageLoadTask. Other types release the popup latch at once.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3507056.PhoneGap;

final class AdvViewRunnable implements Runnable {
	final AdvPopupRunnable owner;
	
	AdvViewRunnable(AdvPopupRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		ViewGroup.LayoutParams layoutParams;
		
		// The root view goes in first, because the ad layer is added to the root layout below.
		owner.phoneGap.setContentView(PhoneGap.createRootView(owner.phoneGap));
		
		owner.phoneGap.advLayout = new LinearLayout(owner.phoneGap);
		layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		owner.phoneGap.advLayout.setLayoutParams(layoutParams);
		owner.phoneGap.advLayout.setGravity(Gravity.CENTER);
		owner.phoneGap.advLayout.setOrientation(LinearLayout.VERTICAL);
		owner.phoneGap.advLayout.setBackgroundColor(owner.phoneGap.advConfig.backgroundColor);
		
		//允许点击关闭时才设置
		if (owner.phoneGap.advConfig.dismissOnTouch) {
			owner.phoneGap.advLayout.setOnTouchListener(new AdvTouchListener(this));
		}
		
		// Types 0 and 1 both show an image; only 0 later gets a click action.
		switch (owner.phoneGap.advConfig.displayType) {
		case 0:
		case 1:
			owner.phoneGap.advImage = new ImageView(owner.phoneGap);
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			owner.phoneGap.advImage.setLayoutParams(layoutParams);
			owner.phoneGap.advLayout.addView(owner.phoneGap.advImage);
			
			PhoneGap.getRootLayout(owner.phoneGap).addView(owner.phoneGap.advLayout);
			
			// phoneGap is passed both as owner and as Context. The task loads imageUrl and counts
			// down the popup latch when it finishes.
			new AdvImageLoadTask(owner.phoneGap, owner.phoneGap, owner.phoneGap.advImage, owner.phoneGap.advConfig.actions).execute(owner.phoneGap.advConfig.imageUrl);
			break;
		default:
			// no ad of this type: the start page need not wait for one
			PhoneGap.getPopupLatch().countDown();
			break;
		}
	}
}
