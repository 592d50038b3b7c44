/*
 * Opens the image preview for a message's attachment. It finds the image info whose id equals the
 * item's attachmentId, fills the preview image, title and detail, and slides the preview panel
 * down from above the screen. ImageSlideAnimationListener turns the arrow during the slide, and
 * ImageSlideOutClickListener, set on the close button, slides the panel away.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

final class MessageImageClickListener implements View.OnClickListener {
	
	final MessageHistoryAdapter adapter;
	
	private MessageHistoryItem item;
	
	MessageImageClickListener(MessageHistoryAdapter adapter, MessageHistoryItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View view) {
		// With no image infos, or none whose id matches the attachment id, the tap does nothing.
		if (WeShopMessageHistroyListView.getImageInfos(adapter.listView) != null) {
			for (MessageImageInfo info: WeShopMessageHistroyListView.getImageInfos(adapter.listView)) {
				if (info.id == this.item.attachmentId) {
					// The preview is a square three fifths of the screen width, e.g. 648 by 648 on
					// a screen 1080 wide, and the same size is asked for in the image URL.
					int width = this.adapter.activity.screenWidth * 3/5;
					WeShopMessageHistroyListView.getPreviewImage(adapter.listView).getLayoutParams().width = width;
					WeShopMessageHistroyListView.getPreviewImage(adapter.listView).getLayoutParams().height = width;
					WeShopMessageHistroyListView.getPreviewImage(adapter.listView).setScaleType(ImageView.ScaleType.FIT_XY);
					
					this.adapter.activity.imageLoader.loadImage(this.adapter.activity, ApiClient.getImageUrl(this.adapter.activity, info.imageUrl, width, width), 
							WeShopMessageHistroyListView.getPreviewImage(adapter.listView), this.adapter.activity.defaultImage, width, width, null, 0);
					WeShopMessageHistroyListView.getPreviewTitle(adapter.listView).setText(info.title);
					WeShopMessageHistroyListView.getPreviewDetail(adapter.listView).setText(info.detail.text);
					
					
					// 显示图片
					WeShopMessageHistroyListView.getPreviewPanel(adapter.listView).setVisibility(View.VISIBLE);
					// Starting at -screenHeight puts the panel one screen above its place, so it
					// slides down into view over 500 ms.
					TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, this.adapter.activity.screenHeight * -1, 0);
					translateAnimation.setAnimationListener(new ImageSlideAnimationListener(this));
					translateAnimation.setDuration(500L);
					WeShopMessageHistroyListView.getPreviewPanel(adapter.listView).startAnimation(translateAnimation);
					// 关闭
					WeShopMessageHistroyListView.getPreviewClose(adapter.listView).setOnClickListener(new ImageSlideOutClickListener(this));
					
					// Only the first matching info is shown.
					return;
				}
			}
		}
	}

}
