/*
 * Click listener for the loaded icon. When the task has at least one action item, it runs the
 * first one through DialogHelper, then removes the pending fade-out callback from the activity's
 * handler and hides the icon at once.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {

    private IconLoadTask task;
    IconClickListener(IconLoadTask task) {
        this.task = task;
    }

    public final void onClick(View v)
    {
        // With an empty list the click does nothing and the icon stays visible.
        if (task.items.size() > 0)
        {
            DialogHelper.handleAction(task.activity, (ActionItem) task.items.get(0), null);
            //如果按钮被点击，则停止渐隐动画
            task.activity.handler.removeCallbacks(HtmlModeActivity.getFadeOutRunnable(task.activity));
            HtmlModeActivity.getIconView(task.activity).setVisibility(View.GONE);
        }
    }
}
