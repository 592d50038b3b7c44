/*
 * Opens ImageViewDialogActivity for a feed item's picture. It passes the item's raw picture value
 * as "SourceID", not the sized URL used for the thumbnail, and captures the item bound at that
 * time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.ImageViewDialogActivity;

final class ImageOpenClickListener implements View.OnClickListener {
		private PersonDetailAdapter adapter;
		private FeedItem item;

		ImageOpenClickListener(PersonDetailAdapter personAdapter,FeedItem item) {
			adapter = personAdapter;
			this.item=item;
		}

		@Override
		public final void onClick(final View clicked) {
			final Intent intent = new Intent(adapter.activity,
					ImageViewDialogActivity.class);
			intent.putExtra("SourceID", item.picture);
			adapter.activity.startActivity(intent);
		}
	}
