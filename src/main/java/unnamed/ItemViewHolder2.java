/*
 * Holds one comment row's views. CommentListAdapter fills the fields on inflate and reuses them
 * through the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.component.LayoutImageView;

final class ItemViewHolder2
{
	ImageView avatarView;
	TextView nameView;
	ImageView badgeView;
	TextView contentView;
	TextView tagView;
	ImageView deleteIcon;
	TextView replyView;
	LayoutImageView imagesView;
	
	ItemViewHolder2(CommentListAdapter adapter)
	{
		
	}
}
