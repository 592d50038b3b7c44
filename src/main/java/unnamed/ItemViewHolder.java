/*
 * Caches a row's child views after inflation so recycled rows skip findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.view.MListView;

public final class ItemViewHolder {

    ImageView icon;
    TextView title;
    TextView time;
    TextView count;
    TextView tag;
    ImageView arrow;
    TextView extra;

    ItemViewHolder(MListView listView) {
    }
}
