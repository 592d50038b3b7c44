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
        // Opens a profile only for a positive userId and request types other than 222; any other
        // click does nothing.
        if(this.comment.userId > 0L && WeShopCommentListView.getRequestParams(this.adapter.view).type != 222) {
            ActionItem actionItem = new ActionItem();
            actionItem.code = 200009;
            actionItem.query = "&hpUid=" + this.comment.userId;
            DialogHelper.launchAction(this.adapter.activity, actionItem, null);
        }
    }
}
