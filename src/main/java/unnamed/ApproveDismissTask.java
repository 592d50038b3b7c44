/*
 * One of ApproveCommentTask's three follow-up Runnables; it reaches the list view through
 * task.parent.adapter. It must run on the UI thread, because it touches a dialog and shows a
 * toast.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

final class ApproveDismissTask implements Runnable {
    private ApproveCommentTask task;

    ApproveDismissTask(ApproveCommentTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Closes the progress dialog after an exception and says the request failed.
        WeShopCommentListView.getProgressDialog(task.parent.adapter.view).dismiss();
        android.widget.Toast.makeText(task.parent.adapter.view.getContext(), cn.zhui.client3507056.R.string.network_error, android.widget.Toast.LENGTH_SHORT).show();
    }
}
