/*
 * Resets the input after a comment is accepted and shows the new comment.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

/**
 * 发送评论成功
 * 
 * @title CommentSendSuccessTask
 */
final class CommentSendSuccessTask implements Runnable
{

 private CommentSendTask sendTask;
 private ApiResponse result;

 CommentSendSuccessTask(CommentSendTask task,ApiResponse response)  {
     this.sendTask = task;
     this.result = response;
 }
 
    @Override
    public final void run()
    {
      // The keyboard is hidden using the edit box's window token before the box is cleared.
      WeShopCommentListView.getInputManager(this.sendTask.view).hideSoftInputFromWindow(WeShopCommentListView.getCommentEdit(this.sendTask.view).getWindowToken(), 0);
      WeShopCommentListView.getCommentEdit(this.sendTask.view).setText("");
      WeShopCommentListView.getCommentEdit(this.sendTask.view).setBackgroundResource(2130837522);
      WeShopCommentListView.getCommentEdit(this.sendTask.view).clearFocus();
      // The returned comment goes to index 0, so it appears at the top without a reload; the
      // adapter is notified only after the insert.
      WeShopCommentListView.getCommentList(this.sendTask.view).add(0, this.result.data);
      WeShopCommentListView.getAdapter(this.sendTask.view).notifyDataSetChanged();
    }
    
}
