/*
 * Plain holder for the views of a friend-dynamic row. The constructor stores nothing, so the
 * caller fills every field after inflating the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.component.LayoutImageView;
import cn.zhui.client3507056.component.RoundImageView;
import cn.zhui.client3507056.view.WeShopFriendDynamicView;

public final class FriendDynamicHolder 
{
	RoundImageView avatarView;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	LinearLayout imagesLayout;
	LayoutImageView picturesView;
	LinearLayout likesLayout;
	ImageView iconView;
	TextView replyView;
	
	FriendDynamicHolder(WeShopFriendDynamicView view)
	{

	}
}
