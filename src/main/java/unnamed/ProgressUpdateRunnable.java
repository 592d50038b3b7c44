/*
 * Updates the time label and the seek bar from the player's current position and duration. It does
 * so only while the player is playing, so a paused player leaves both unchanged.
 */
package unnamed;

import cn.zhui.client3507056.MediaPlayerActivity;

final class ProgressUpdateRunnable implements Runnable {
        private ProgressTimerTask task;

        ProgressUpdateRunnable(ProgressTimerTask task) {
            this.task = task;
        }

        public final void run() {
            if(MediaPlayerActivity.getMediaPlayer(task.preparedListener.activity).isPlaying())
            {
                float absolutePosition= MediaPlayerActivity.getMediaPlayer(task.preparedListener.activity).getCurrentPosition();
                int duration=MediaPlayerActivity.getMediaPlayer(task.preparedListener.activity).getDuration();
                MediaPlayerActivity.getTimeText(task.preparedListener.activity).setText(MediaPlayerActivity.formatTime((int)absolutePosition)+" / "+MediaPlayerActivity.formatTime(duration));
                // The position is a float, so the division keeps its fraction. For example, 30000
                // ms of 120000 ms with a max of 100 gives 0.25*100 = 25.
                MediaPlayerActivity.getSeekBar(task.preparedListener.activity).setProgress((int)(absolutePosition/duration*MediaPlayerActivity.getSeekBar(task.preparedListener.activity).getMax()));
            }
        }
    }
