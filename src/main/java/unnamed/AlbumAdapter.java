/*
 * Feeds an array of picture paths to a list widget, one cell per path, and loads each picture
 * through the album activity's image loader at that activity's image size. Cells are recycled: a
 * new cell stores its ImageView as the view tag, and a tagged view handed back later reuses that
 * ImageView instead of being inflated again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3507056.AlbumActivity;
import unnamed.R;

public final class AlbumAdapter extends BaseAdapter {

    public AlbumAdapter(AlbumActivity albumActivity, Context viewContext, String[] picturePaths) {
        this.activity = albumActivity;
        this.context = viewContext;
        this.paths = picturePaths;
        // The inflater is fetched once from the view context and reused for every cell built
        // later.
        this.inflater = ((LayoutInflater) viewContext.getSystemService("layout_inflater"));
    }

    private AlbumActivity activity;
    private Context context;
    private String[] paths;
    private LayoutInflater inflater;
    /**
     * Holds the ImageView of the cell handled most recently; getView overwrites it on each call,
     * so it is only meaningful within a single call.
     */
    private ImageView imageView;

    @Override
    public int getCount() {
        return this.paths.length;
    }

    @Override
    public Object getItem(int position) {
        return this.paths[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String picturePath = this.paths[position];
        // An empty path with a view passed in returns that view as it came; without one it gets a
        // new cell, which shows the default image.
        if (!picturePath.equals("") || convertView == null) {
            // A recycled view without a tag is not one of these cells, so a fresh cell is inflated
            // instead of reusing it.
            if ((convertView == null) || (convertView.getTag() == null)) {
                convertView = this.inflater.inflate(R.layout.pictures_item, null);
                this.imageView = ((ImageView) convertView.findViewById(R.id.img));
                convertView.setTag(this.imageView);
            } else
                this.imageView = ((ImageView) convertView.getTag());

            // The activity's image size is applied to the view here and passed again to the image
            // URL and the loader below, so the cell, the request and the decoded bitmap all use
            // the same width and height.
            this.imageView.getLayoutParams().width = this.activity.imageWidth;
            this.imageView.getLayoutParams().height = this.activity.imageHeight;
            this.activity.imageLoader.loadImage(this.context, ApiClient.getImageUrl(this.context, picturePath, this.activity.imageWidth,
                    this.activity.imageHeight), this.imageView, this.activity.defaultImage, this.activity.imageWidth, this.activity.imageHeight, null,
                    0);
        }
        return convertView;
    }
}
