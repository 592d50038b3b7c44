/*
 * Closes the media player screen by finishing MediaPlayerActivity when the attached view is
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.MediaPlayerActivity;

public final class MediaCloseListener implements View.OnClickListener {
    private MediaPlayerActivity activity;

    public MediaCloseListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
