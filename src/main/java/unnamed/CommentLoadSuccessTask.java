/*
 * Closes the progress dialog, picks the filter icon and refreshes the adapter after comments load.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

/**
 * 评论加载成功
 * 
 * @title CommentLoadSuccessTask
 */
final class CommentLoadSuccessTask implements Runnable
{

 private CommentLoadTask task;

 CommentLoadSuccessTask(CommentLoadTask loadTask){
     this.task = loadTask;
 }
 
    @Override
    public final void run()
    {
      WeShopCommentListView.getProgressDialog(this.task.view).dismiss();
      // CommentLoadTask has already flipped selfOnly by now, so the icon shows the mode just
      // loaded; the list itself was replaced by a task posted earlier to the same handler.
      if (WeShopCommentListView.isSelfOnly(this.task.view))
    	  WeShopCommentListView.getFilterIcon(this.task.view).setImageDrawable(WeShopCommentListView.getActivity(this.task.view).getResources().getDrawable(2130837684));
      else
    	  WeShopCommentListView.getFilterIcon(this.task.view).setImageDrawable(WeShopCommentListView.getActivity(this.task.view).getResources().getDrawable(2130837683));
      WeShopCommentListView.getAdapter(this.task.view).notifyDataSetChanged();
    }
    
}
