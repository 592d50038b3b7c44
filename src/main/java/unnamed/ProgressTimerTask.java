package unnamed;

import cn.zhui.client3507056.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable {
        final MediaPreparedListener outer;

        ProgressTimerTask(MediaPreparedListener outer) {
            this.outer = outer;
        }

        /**
         * This runs on the scheduler thread, so the view update is posted to the activity's
         * handler.
         */
        public final void run() {
            MediaPlayerActivity.getHandler(outer.activity).post(new ProgressUpdateRunnable(this));
        }
    }
