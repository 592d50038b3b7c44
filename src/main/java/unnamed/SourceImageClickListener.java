/*
 * Click handler that opens ImageViewDialogActivity for the main post's image, sending its URL as
 * the "SourceID" extra; comment.image must still be non-null when clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.ImageViewDialogActivity;

final class SourceImageClickListener implements View.OnClickListener {
	private WeiboDetailBinder binder;
	private WeiboItem comment;

	SourceImageClickListener(WeiboDetailBinder binder, WeiboItem comment) {
		this.binder = binder;
		this.comment = comment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(binder.activity, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", comment.image.url);
		binder.activity.startActivity(intent);
	}
}
