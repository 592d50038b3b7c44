/*
 * Seeks the activity's media player when the user drags the seek bar. Progress changes made by
 * code are ignored.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client3507056.MediaPlayerActivity;

public final class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {
    private MediaPlayerActivity activity;

    public MediaSeekListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress is scaled to the track duration. For example, with max 100, progress 25 and
            // a 200000 ms track, the player seeks to 50000 ms.
            int position = (int) ((double) progress / seekBar.getMax() * MediaPlayerActivity.getMediaPlayer(this.activity).getDuration());
            MediaPlayerActivity.getMediaPlayer(this.activity).seekTo(position);
            seekBar.setProgress(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
