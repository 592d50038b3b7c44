/*
 * Runs off the UI thread and reports the comment to the server. A refusal posts
 * ReportResultUpdateTask with the result. Success posts CommentFadeOutTask, which fades the row
 * out and removes it. An exception is only printed, so the user sees nothing.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

final class ReportCommentTask implements Runnable {
    final ReportClickListener parent;

    ReportCommentTask(ReportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            PageResult result = ApiClient.reportComment(this.parent.adapter.activity, this.parent.comment.commentId);
            if(!result.success) {
                WeShopCommentListView.getHandler(this.parent.adapter.view).post(new ReportResultUpdateTask(this, result));
            } else {
                WeShopCommentListView.getHandler(this.parent.adapter.view).post(new CommentFadeOutTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
