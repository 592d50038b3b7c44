package unnamed;

import android.view.View;

import cn.zhui.client3507056.BaseActivity;

/**
 * Removes the tip from the layout: GONE, not INVISIBLE.
 */
public final class HideRunnable implements Runnable {

    public HideRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    private BaseActivity activity;

    @Override
    public void run() {
        this.activity.tipView.setVisibility(View.GONE);
    }
}
