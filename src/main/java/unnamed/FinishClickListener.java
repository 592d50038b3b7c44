/*
 * Click listener that closes the image viewer by finishing its activity; the only state it holds
 * is that activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.ImageViewerActivity;

public final class FinishClickListener implements View.OnClickListener{
    private ImageViewerActivity activity;
    public FinishClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
