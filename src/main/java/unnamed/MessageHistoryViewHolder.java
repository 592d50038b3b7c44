/*
 * Keeps the four views of a message row, found once when the row is inflated and stored as the
 * row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

public final class MessageHistoryViewHolder {
	
	ImageView avatar;
	ImageView image;
	TextView content;
	TextView title;
	
	MessageHistoryViewHolder(WeShopMessageHistroyListView listView) {
		
	}

}
