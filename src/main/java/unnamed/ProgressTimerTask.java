/*
 * Scheduled tick that does no view work itself; it posts a ProgressUpdateRunnable to the
 * activity's handler, so the views are updated on that handler's thread.
 */
package unnamed;

import cn.zhui.client3507056.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable {
        final MediaPreparedListener preparedListener;

        ProgressTimerTask(MediaPreparedListener preparedListener) {
            this.preparedListener = preparedListener;
        }

        public final void run() {
            MediaPlayerActivity.getHandler(preparedListener.activity).post(new ProgressUpdateRunnable(this));
        }
    }
