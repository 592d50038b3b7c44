/*
 * Click listener that replaces the dialog-style image activity with the full image viewer. It
 * passes the same source ID under the "SourceID" extra, then finishes the dialog activity so Back
 * does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.ImageViewDialogActivity;
import cn.zhui.client3507056.ImageViewerActivity;

public final class ImageViewDialogClickListener implements View.OnClickListener{
    private ImageViewDialogActivity activity;
    public ImageViewDialogClickListener(ImageViewDialogActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        //弹出Activity
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
        activity.startActivity(intent);
        //销毁当前Activity
        activity.finish();
    }
}
