/*
 * Posted by CommentLoadTask to the view's handler after a refused, empty or failed load, it only
 * closes the progress dialog.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

/**
 * 评论加载失败
 * 
 * @title CommentLoadFailureTask
 */
final class CommentLoadFailureTask implements Runnable
{

 private CommentLoadTask task;

 CommentLoadFailureTask(CommentLoadTask loadTask)  {
     this.task = loadTask; 
 }
 
    @Override
    public final void run()
    {
       WeShopCommentListView.getProgressDialog(this.task.view).dismiss();
    }
    
}
