/*
 * Feeds the grid with thumbnail cells built from the view's thumb item list. Tapping a cell loads
 * that item as a category through GridThumbClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.component.MyGridImageView;
import cn.zhui.client3507056.view.CListGridView;

import java.util.ArrayList;

public final class GridThumbAdapter extends BaseAdapter {
    /**
     * Package-visible so the click listener can reach the view.
     */
    final CListGridView view;
    ArrayList items;
    private BaseActivity activity;

    GridThumbAdapter(CListGridView gridView, BaseActivity hostActivity) {
        super();
        view = gridView;
        items = CListGridView.getThumbItems(view);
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

    public final View getView(int position, View convertView, ViewGroup parent) {
        MyGridImageView thumbView = null;
        // Only a fresh cell gets its square layout and a centred, unscaled image; recycled views
        // keep the settings they were built with.
        if (convertView == null) {
            if (items.get(position) == null) {
                return thumbView;
            }
            MyGridImageView newView = new MyGridImageView(activity, true);
            newView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(view), CListGridView.getCellSize(view)));
            newView.setAdjustViewBounds(false);
            newView.setScaleType(ImageView.ScaleType.CENTER);
            thumbView = newView;
        } else {
            thumbView = (MyGridImageView) convertView;
        }

        ImageItem item = (ImageItem) items.get(position);
        // Where grid cells pass the cell size a second time, both the URL call and the loader here
        // pass 0.
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.url, CListGridView.getCellSize(view), 0),
                thumbView, activity.defaultImage, CListGridView.getCellSize(view), 0, null, 0);
        thumbView.setClickable(true);
        // A new listener is set on every bind, so a recycled cell always opens the item now at its
        // position.
        thumbView.setOnClickListener(new GridThumbClickListener(this, item));
        return thumbView;
    }
}
