/*
 * Touch listener for the web view. In full-screen mode, the first touch while the toolbar is
 * visible hides the toolbar and shows the floating back and restore buttons. On down and up events
 * it also makes sure the view has focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3507056.HtmlModeActivity;

/**
     * 设置设置控件触摸事件响应
     */
    final class HtmlFocusTouchListener implements View.OnTouchListener {

        private WebViewSetupRunnable holder;

        HtmlFocusTouchListener(WebViewSetupRunnable holder) {
            this.holder = holder;
        }

        public final boolean onTouch(View view, MotionEvent event) {
            if (holder.host.activity.viewConfig.fullScreen && HtmlModeActivity.getToolbar(holder.host.activity).getVisibility() == View.VISIBLE)
            {
                HtmlModeActivity.getToolbar(holder.host.activity).setVisibility(View.GONE);
                HtmlModeActivity.getBackButton(holder.host.activity).setVisibility(View.VISIBLE);
                HtmlModeActivity.getRestoreButton(holder.host.activity).setVisibility(View.VISIBLE);
            }
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    // Focus is requested only when the view lacks it. Returning false lets the
                    // view still process the touch itself.
                    if (!view.hasFocus())
                    {
                        view.requestFocus();
                    }
                    break;
            }
            return false;
        }
    }
