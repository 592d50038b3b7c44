/*
 * Calls WeShopCommentListView.loadComments for the given view, the same call CommentReloadRunnable
 * makes, wrapped as a Runnable.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

public final class CommentRetryRunnable implements Runnable
{
    private WeShopCommentListView view;
    
    public CommentRetryRunnable(WeShopCommentListView listView)  {
        this.view = listView;
    }
    
    @Override
    public final void run()
    {
    	WeShopCommentListView.loadComments(this.view);
    }
}
