/*
 * Opens a user's page from an avatar click. When userId is positive and the list's actionType is
 * not 222, it builds an action of type 200009 with "&hpUid=" followed by the userId. Otherwise the
 * click does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopCommentListView;

final class UserProfileClickListener implements View.OnClickListener {
    private CommentAdapter adapter;
    private CommentItem comment;

    UserProfileClickListener(CommentAdapter adapter, CommentItem comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        if(this.comment.userId > 0L && WeShopCommentListView.getRequestParams(this.adapter.view).actionType != 222) {
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 200009;
            actionItem.actionParam = "&hpUid=" + this.comment.userId;
            DialogHelper.handleAction(this.adapter.activity, actionItem, null);
        }
    }
}
