/*
 * Turns the preview arrow while the preview panel slides in, rotating it to 180 degrees when the
 * animation starts and to 360 when it ends.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

final class ImageSlideAnimationListener implements Animation.AnimationListener {
	
	private MessageImageClickListener owner;
	
	ImageSlideAnimationListener(MessageImageClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// View.setRotation exists only from Honeycomb on, so older devices skip the turn and the
		// arrow keeps its angle; 360 degrees is drawn the same as 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			WeShopMessageHistroyListView.getPreviewArrow(owner.adapter.listView).setRotation(360);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			WeShopMessageHistroyListView.getPreviewArrow(owner.adapter.listView).setRotation(180);
		}
	}

}
