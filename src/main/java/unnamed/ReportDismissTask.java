package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

final class ReportDismissTask implements Runnable {
    private ReportCommentTask task;

    ReportDismissTask(ReportCommentTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Closes the progress dialog after an exception and shows no message.
        WeShopCommentListView.getProgressDialog(task.parent.adapter.view).dismiss();
    }
}
