/*
 * Follow-up Runnable for an approve answer that did not succeed. It holds the worker and the
 * server's PageResult and must run on the UI thread, because it works on views.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3507056.view.WeShopCommentListView;

final class ApproveFailureTask implements Runnable {
    private ApproveCommentTask task;
    private PageResult result;

    ApproveFailureTask(ApproveCommentTask task, PageResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(task.parent.adapter.view).dismiss();
        // Dismisses the dialog and shows the server message briefly; the comment is left unchanged.
        Toast.makeText(task.parent.adapter.view.getContext(), result.message, Toast.LENGTH_SHORT).show();
    }
}
