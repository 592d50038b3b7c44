package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.component.LayoutImageView;
import cn.zhui.client3507056.view.WeShopCommentListView;

/**
 * Holds one comment row's child views; the constructor sets none, so the caller fills every field.
 */
public final class CommentListHolder {
	ImageView avatarView;
	ImageView vipView;
	ImageView badgeView;
	TextView nameView;
	TextView dateView;
	TextView contentView;
	TextView replyCountView;
	LayoutImageView pictureView;
	LinearLayout picContainer;
	TextView timeView;

	CommentListHolder(WeShopCommentListView view) {
	}
}
