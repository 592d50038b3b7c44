/*
 * Forwards every touch event reported through TouchListener to the BaseActivity given at
 * construction by calling its onScreenTouched. The event itself is never read.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3507056.BaseActivity;

public final class ActivityTouchListener implements TouchListener {

    public ActivityTouchListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    private BaseActivity activity;

    @Override
    public void onTouchEvent(MotionEvent e) {
        this.activity.onScreenTouched();
    }
}
