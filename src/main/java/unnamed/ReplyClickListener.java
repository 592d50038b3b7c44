/*
 * Prepares the comment box for a reply to one comment. It styles and focuses the edit field, fills
 * it with "@name:", places the cursor after that prefix, opens the soft keyboard, and records the
 * target user id and comment id on the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3507056.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener {
    private CommentAdapter adapter;
    private CommentItem comment;
    private int position;

    ReplyClickListener(CommentAdapter adapter, CommentItem comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        WeShopCommentListView.getCommentEdit(this.adapter.view).setBackgroundResource(2130837580);
        WeShopCommentListView.getCommentEdit(this.adapter.view).requestFocus();
        WeShopCommentListView.setReplyPrefix(this.adapter.view, "@" + this.comment.userName + ":");
        WeShopCommentListView.getCommentEdit(this.adapter.view).setText(WeShopCommentListView.getReplyPrefix(this.adapter.view));
        // The prefix is the name plus two characters, '@' and ':'. For the name "amy" the cursor
        // goes to 5, just after "@amy:".
        WeShopCommentListView.getCommentEdit(this.adapter.view).setSelection(this.comment.userName.length() + 2);
        ((InputMethodManager)WeShopCommentListView.getCommentEdit(this.adapter.view).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopCommentListView.getCommentEdit(this.adapter.view), 0);
        // The ids are read from the adapter's list at the stored position rather than from
        // comment, so they match it only while the list has not shifted since the row was bound.
        WeShopCommentListView.setReplyUserId(this.adapter.view, ((CommentItem)this.adapter.comments.get(this.position)).userId);
        WeShopCommentListView.setReplyCommentId(this.adapter.view, ((CommentItem)this.adapter.comments.get(this.position)).commentId);
    }
}
