/*
 * Shows a failure message from a comment-deletion result on the detail page, reaching the detail
 * view through the deletion runnable, its click listener and the comment adapter.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopDetailPageView;

/**
 * 删除评论失败提示
 */
final class ApplyResultRunnable implements Runnable
{
	private CommentDeleteRunnable loadRunnable;
	private PageResult result;
	
	ApplyResultRunnable(CommentDeleteRunnable loadRunnable,PageResult result)
	{
		this.loadRunnable=loadRunnable;
		this.result=result;
	}
	
	@Override
	public final void run()
	{
     WeShopDetailPageView.showMessage(this.loadRunnable.clickListener.adapter.detailView,WeShopDetailPageView.getActivity(this.loadRunnable.clickListener.adapter.detailView),this.result.message);
	}
}
