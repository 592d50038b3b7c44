/*
 * Holder for a simpler friend-dynamic row layout that has one extra text view and no picture grid.
 * Its fields are filled by the caller.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.component.RoundImageView;
import cn.zhui.client3507056.view.WeShopFriendDynamicView;

public final class FriendDynamicSimpleHolder {
	RoundImageView avatarView;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	LinearLayout imagesLayout;
	LinearLayout likesLayout;
	ImageView iconView;
	TextView replyView;
	TextView textView;
	FriendDynamicSimpleHolder(WeShopFriendDynamicView view)
	{

	}
}
