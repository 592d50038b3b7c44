/*
 * Runs on the comment list's handler after a load threw, and shows the exception's message on the
 * view; Throwable.getMessage may return null.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

final class LoadErrorTask implements Runnable {
    private CommentListLoadTask task;
    private Exception error;

    LoadErrorTask(CommentListLoadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showMessage(task.view, WeShopCommentListView.getActivity(task.view), error.getMessage());
    }
}
