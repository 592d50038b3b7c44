/*
 * Refreshes the comment list when a returning activity reports result code 222; other codes, the
 * request code and the returned intent are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.view.WeShopCommentListView;

public final class CommentActivityResultListener implements ActivityResultListener
{
    private WeShopCommentListView view;

    public CommentActivityResultListener(WeShopCommentListView listView) {
        this.view = listView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == 222)
        	WeShopCommentListView.refreshComments(this.view);
    }
}
