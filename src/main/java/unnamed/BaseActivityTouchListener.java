/*
 * Reports every touch on the view to BaseActivity.onScreenTouched. It returns false, so the touch
 * is not consumed and the view's own handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3507056.BaseActivity;

public final class BaseActivityTouchListener implements View.OnTouchListener {
    private BaseActivity activity;

    public BaseActivityTouchListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.onScreenTouched();
        return false;
    }
}
