/*
 * Runnable that fades the HTML activity's icon view from fully opaque to fully transparent over
 * one second, and sets the view to GONE as soon as the animation starts.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3507056.HtmlModeActivity;

/**
 * 渐隐动画
 */
public final class FadeOutRunnable implements Runnable{
    private HtmlModeActivity activity;
    public FadeOutRunnable(HtmlModeActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(1000);
        HtmlModeActivity.getIconView(activity).startAnimation(fadeOut);
        HtmlModeActivity.getIconView(activity).setVisibility(View.GONE);
    }
}
