/*
 * Follow-up Runnable for a successful approve answer. Through task.parent it closes the list
 * view's dialog, raises the comment's count and refreshes the row's label, and it must run on the
 * UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3507056.view.WeShopCommentListView;

final class ApproveSuccessTask implements Runnable {
    private ApproveCommentTask task;
    private PageResult result;

    ApproveSuccessTask(ApproveCommentTask task, PageResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(task.parent.adapter.view).dismiss();
        // Bumps replyCount in the model before updating the label, so a later rebind shows the
        // same number.
        ++task.parent.comment.replyCount;
        // The label is a string resource's text, a space and the count: after the count goes from
        // 3 to 4 it reads '<text> 4'. The holder is the one captured when the click happened.
        task.parent.holder.likeCountView.setText(task.parent.adapter.activity.getResources().getString(2131165653) + " " + task.parent.comment.replyCount);
        Toast.makeText(task.parent.adapter.view.getContext(), result.message, Toast.LENGTH_SHORT).show();
    }
}
