/*
 * Binds one fixed item position to a view. A click calls selectItem on the BaseActivity with that
 * position and true as the second argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {
    private BaseActivity activity;
    private int position;

    public ActivityClickListener(BaseActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        activity.selectItem(position, true);
    }
}
