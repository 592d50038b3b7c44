package unnamed;

import android.view.View;

import cn.zhui.client3507056.BaseActivity;

/**
 * Hides the tip on click; GONE, so it takes no space.
 */
public final class HideClickListener implements View.OnClickListener {

    public HideClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    private BaseActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.tipView.setVisibility(View.GONE);
    }
}
