package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.view.WeShopCommentListView;

public final class CommentActivityResultListener implements ActivityResultListener
{
    private WeShopCommentListView view;

    public CommentActivityResultListener(WeShopCommentListView a) {
        this.view = a;
    }

    @Override
    public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        // Only result code 222 refreshes the list. The request code and the returned intent are
        // ignored.
        if (paramInt2 == 222)
        	WeShopCommentListView.refreshComments(this.view);
    }
}
