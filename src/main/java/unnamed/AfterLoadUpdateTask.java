/*
 * Shows the message from the comment list's current response status on that view, reading the
 * response when the task runs rather than when it was posted.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

final class AfterLoadUpdateTask implements Runnable {
    private CommentListLoadTask task;

    AfterLoadUpdateTask(CommentListLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showMessage(task.view, WeShopCommentListView.getActivity(task.view), WeShopCommentListView.getResponse(task.view).status.message);
    }
}
