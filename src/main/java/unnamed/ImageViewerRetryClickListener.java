/*
 * Click listener that asks the image viewer's controller to retry; it holds only the activity,
 * which it uses to reach that controller.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.ImageViewerActivity;

public final class ImageViewerRetryClickListener implements View.OnClickListener{
    private ImageViewerActivity activity;
    public ImageViewerRetryClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        activity.controller.retry();
    }
}
