/*
 * Groups the views of one comment list row in package-private fields for direct assignment and
 * reading; the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.component.LayoutImageView;
import cn.zhui.client3507056.view.WeShopCommentListView;

public final class CommentListHolder {
	ImageView avatarView;
	ImageView replyButton;
	ImageView badgeView;
	TextView nameView;
	TextView likeCountView;
	TextView contentView;
	TextView reportView;
	LayoutImageView pictureView;
	LinearLayout likeButton;
	TextView timeView;

	CommentListHolder(WeShopCommentListView view) {
	}
}
