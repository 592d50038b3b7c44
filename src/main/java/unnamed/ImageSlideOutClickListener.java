/*
 * Handles the preview's close button by starting a half-second slide of the preview panel upward
 * by one screen height and then hiding the panel.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

final class ImageSlideOutClickListener implements View.OnClickListener {
	
	private MessageImageClickListener owner;

	ImageSlideOutClickListener(MessageImageClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// A toYDelta of -screenHeight moves the panel up by a full screen, e.g. -1920 for a screen
		// 1920 pixels high.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, owner.adapter.activity.screenHeight * -1);
		translateAnimation.setDuration(500L);
		WeShopMessageHistroyListView.getPreviewPanel(owner.adapter.listView).startAnimation(translateAnimation);
		WeShopMessageHistroyListView.getPreviewPanel(owner.adapter.listView).setVisibility(View.GONE);
	}

}
