/*
 * Wraps WeShopCommentListView.loadComments for this view in a Runnable, so a reload can be posted
 * or run on a thread.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

public final class CommentReloadRunnable implements Runnable
{
    private WeShopCommentListView view;
    
    public CommentReloadRunnable(WeShopCommentListView listView) {
        this.view = listView;
    }

    @Override
    public final void run()
    {
    	WeShopCommentListView.loadComments(this.view);
    }

}
