/*
 * Keeps the five views of a recent-message row, found once per inflated row and stored as the
 * row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopMessageLastListView;

public final class MessageLastViewHolder {
	
	// Holder 变量声明
	TextView title;
	TextView badge;
	TextView time;
	TextView content;
	
	// ImageView 变量声明
	ImageView avatar;
	
	MessageLastViewHolder(WeShopMessageLastListView listView) {
		
	}
	
}
