/*
 * Click handler for a comment's approve control. It keeps the adapter, the comment and the row
 * holder so that ApproveCommentTask and its success, failure and dismiss tasks can reach them
 * through it. A click shows the list view's progress dialog and starts the worker on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopCommentListView;

final class ApproveClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentItem comment;
    final CommentListHolder holder;

    ApproveClickListener(CommentAdapter adapter, CommentItem comment, CommentListHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The request runs on a new thread, as network calls may not run on the UI thread; the
        // worker's result tasks dismiss this dialog. Offline, no worker starts and no dialog shows.
        if(DensityUtil.isNetworkAvailable(this.adapter.activity)) {
            WeShopCommentListView.getProgressDialog(this.adapter.view).show();
            (new Thread(new ApproveCommentTask(this))).start();
        }

    }
}
