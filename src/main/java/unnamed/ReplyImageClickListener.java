/*
 * Opens ImageViewDialogActivity for the picture of a quoted post. It passes the quote's raw
 * picture value as "SourceID" and uses the quote captured when the row was bound.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.ImageViewDialogActivity;

final class ReplyImageClickListener implements View.OnClickListener {
		private PersonDetailAdapter adapter;
		private FeedQuote detail;


		ReplyImageClickListener(PersonDetailAdapter adapter,FeedQuote detail) {
			this.adapter = adapter;
			this.detail=detail;
		}

		@Override
		public final void onClick(final View v) {
			final Intent intent = new Intent(adapter.activity,
					ImageViewDialogActivity.class);
			intent.putExtra("SourceID", detail.picture);
			adapter.activity.startActivity(intent);
		}
	}
