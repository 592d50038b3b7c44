/*
 * Runnable posted after a comment report; it holds the report task and the server's result.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

final class ReportResultUpdateTask implements Runnable {
    /**
     * Gives the path to the list adapter, whose view and activity show the message.
     */
    private ReportCommentTask task;
    private PageResult result;

    ReportResultUpdateTask(ReportCommentTask task, PageResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        // Shows the message of a failed report on the UI thread; the list is not changed.
        WeShopCommentListView.showMessage(task.parent.adapter.view, task.parent.adapter.activity, result.message);
    }
}
