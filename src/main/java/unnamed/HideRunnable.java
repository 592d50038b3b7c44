package unnamed;

import cn.zhui.client3507056.BaseActivity;

/**
 * Removes the tip from the layout; 8 is View.GONE, not INVISIBLE.
 */
public final class HideRunnable implements Runnable {

    public HideRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    private BaseActivity activity;

    @Override
    public void run() {
        this.activity.tipView.setVisibility(8);
    }
}
