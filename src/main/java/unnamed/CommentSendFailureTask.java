/*
 * Shows the server's status message for a rejected comment through the view's showMessage; the
 * input box is left as typed, so the user can send again.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

/**
 * 发送评论失败
 * 
 * @title CommentSendFailureTask
 */
final class CommentSendFailureTask implements Runnable
{

 private CommentSendTask sendTask;
 private ApiResponse result;

 CommentSendFailureTask(CommentSendTask task,ApiResponse response)  {
     this.sendTask = task;
     this.result = response;
 }
 
    @Override
    public final void run()
    {
        WeShopCommentListView.showMessage(this.sendTask.view, WeShopCommentListView.getActivity(this.sendTask.view), this.result.status.message);
    }
    
}
