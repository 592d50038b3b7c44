/*
 * Fades out the row of a deleted comment over 500 ms, then hands off to RemoveAnimationListener,
 * which drops the item when the fade ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client3507056.view.WeShopDetailPageView;

final class FadeOutRunnable3 implements Runnable
{
	final CommentDeleteRunnable loadRunnable;
	
	FadeOutRunnable3(CommentDeleteRunnable loadRunnable)
	{
		this.loadRunnable=loadRunnable;
	}
	
	@Override
	public final void run()
	{
		AlphaAnimation anim=new AlphaAnimation(1,0);
		anim.setDuration(500);
		anim.setAnimationListener(new RemoveAnimationListener(this));
		// ListView children hold only the visible rows, so the adapter position is offset by the
		// first visible position. For example, position 7 with 5 first visible gives child 2.
		WeShopDetailPageView.getCommentListView(this.loadRunnable.clickListener.adapter.detailView).getChildAt(this.loadRunnable.clickListener.position-WeShopDetailPageView.getCommentListView(this.loadRunnable.clickListener.adapter.detailView).getFirstVisiblePosition()).startAnimation(anim);
	}
}
