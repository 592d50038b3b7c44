/*
 * Feeds the grid with square image cells built from the view's grid item list. Each cell matches
 * the view's cell size and opens its item through ItemClickListener when tapped.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.component.MyGridImageView;
import cn.zhui.client3507056.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter {
    private CListGridView view;
    /**
     * Package-visible so GridLoadTask can repoint it at the view's list before calling
     * notifyDataSetChanged on a later page.
     */
    ArrayList items;
    BaseActivity activity;

    GridImageAdapter(CListGridView gridListView, BaseActivity hostActivity) {
        super();
        view = gridListView;
        items = CListGridView.getGridItems(view);
        activity = hostActivity;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView,
            ViewGroup parent) {
        MyGridImageView gridView = null;
        GridItem item = (GridItem) items.get(position);
        // Only a fresh cell gets its fixed square layout; a recycled view is reused as is and just
        // gets a new image and listener below.
        if (convertView == null) {
            if (item == null) {
                return gridView;
            }
            gridView = new MyGridImageView(activity, true);
            gridView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(view),
                    CListGridView.getCellSize(view)));
            gridView.setAdjustViewBounds(false);
        } else {
            gridView = (MyGridImageView) convertView;
        }
        int size = CListGridView.getCellSize(view);
        // The URL asks for cell size by cell size, and the loader shows the activity's default
        // image until the real one arrives.
        activity.imageLoader.loadImage(activity,
                ApiClient.getImageUrl(activity, item.imageUrl, CListGridView.getCellSize(view), size),
                gridView,
                activity.defaultImage,
                CListGridView.getCellSize(view),
                CListGridView.getCellSize(view),
                null,
                0);
        gridView.setClickable(true);
        gridView.setOnClickListener(new ItemClickListener(this, item));
        return gridView;
    }
}
