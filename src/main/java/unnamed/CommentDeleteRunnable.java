/*
 * Runs on a worker thread and asks ApiClient to delete the clicked comment by its commentId. It
 * then posts work to the detail view's handler: ApplyResultRunnable with the result when it
 * reports failure, or FadeOutRunnable3 when it succeeds.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopDetailPageView;

/**
 * 删除评论请求提交
 */
final class CommentDeleteRunnable implements Runnable
{
	final DeleteClickListener clickListener;
	
	CommentDeleteRunnable(DeleteClickListener clickListener)
	{
		this.clickListener=clickListener;
	}
	
	@Override
	public final void run()
	{
	  try{
		PageResult result=ApiClient.deleteComment(WeShopDetailPageView.getActivity(this.clickListener.adapter.detailView),this.clickListener.item.commentId);
		if (result.success==false){
			// Posting to the handler moves the screen updates back onto the thread that owns the
			// views.
			WeShopDetailPageView.getHandler(this.clickListener.adapter.detailView).post(new ApplyResultRunnable(this,result));
		} else {
			WeShopDetailPageView.getHandler(this.clickListener.adapter.detailView).post(new FadeOutRunnable3(this));
		}
	   } catch (Exception e){
		   e.printStackTrace();
	   }
	}
}
