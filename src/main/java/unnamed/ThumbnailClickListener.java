/*
 * Click listener for the thumbnail row. It starts an ImageViewerLoadTask for the viewer's current
 * source ID, reaching the activity through the adapter that created the listener.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.ImageViewerActivity;

final class ThumbnailClickListener implements View.OnClickListener {
    private ThumbnailAdapter adapter;

    ThumbnailClickListener(ThumbnailAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v)
    {
        //查看缩略图
        new ImageViewerLoadTask(adapter.activity, ImageViewerActivity.getSourceId(adapter.activity)).execute();
    }
}
