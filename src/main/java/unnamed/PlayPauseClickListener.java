/*
 * Click listener that toggles playback. If the player is playing, it shows the play icon and
 * pauses; otherwise it shows the pause icon and starts. The icon therefore always shows the action
 * the next tap will take.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.MediaPlayerActivity;
import cn.zhui.client3507056.R;

public final class PlayPauseClickListener implements View.OnClickListener {
    private MediaPlayerActivity activity;
    public PlayPauseClickListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        if(MediaPlayerActivity.getMediaPlayer(activity).isPlaying())
        {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.play);
            MediaPlayerActivity.getMediaPlayer(activity).pause();
        }
        else
        {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.pause);
            MediaPlayerActivity.getMediaPlayer(activity).start();
        }
    }
}
