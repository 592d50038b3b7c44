package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3507056.AlbumActivity;
import unnamed.R;

/**
 * Gallery adapter over picture paths; each image is sized to the activity's imageWidth and
 * imageHeight.
 */
public final class AlbumAdapter extends BaseAdapter {

    public AlbumAdapter(AlbumActivity paramAlbumActivity, Context paramContext, String[] paramArrayOfString) {
        this.activity = paramAlbumActivity;
        this.context = paramContext;
        this.paths = paramArrayOfString;
        this.inflater = ((LayoutInflater) paramContext.getSystemService("layout_inflater"));
    }

    private AlbumActivity activity;
    private Context context;
    private String[] paths;
    private LayoutInflater inflater;
    private ImageView imageView;

    @Override
    public int getCount() {
        return this.paths.length;
    }

    @Override
    public Object getItem(int paramInt) {
        return this.paths[paramInt];
    }

    @Override
    public long getItemId(int paramInt) {
        return 0;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        String str = this.paths[paramInt];
        // An empty path with a view passed in returns that view as it came; without one it gets a
        // new cell, which shows the default image.
        if (!str.equals("") || paramView == null) {
            // The tag holds the ImageView; a recycled view without a tag is inflated anew.
            if ((paramView == null) || (paramView.getTag() == null)) {
                paramView = this.inflater.inflate(R.layout.pictures_item, null);
                this.imageView = ((ImageView) paramView.findViewById(R.id.img));
                paramView.setTag(this.imageView);
            } else
                this.imageView = ((ImageView) paramView.getTag());

            // The size is set before loading so the view and the requested image URL use the same
            // width and height.
            this.imageView.getLayoutParams().width = this.activity.imageWidth;
            this.imageView.getLayoutParams().height = this.activity.imageHeight;
            this.activity.imageLoader.loadImage(this.context, ApiClient.getImageUrl(this.context, str, this.activity.imageWidth,
                    this.activity.imageHeight), this.imageView, this.activity.defaultImage, this.activity.imageWidth, this.activity.imageHeight, null,
                    0);
        }
        return paramView;
    }
}
