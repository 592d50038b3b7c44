/*
 * Completes a comment deletion once its fade-out ends by removing the item from the shared list
 * and refreshing the list. When no comments remain, it switches to the empty-state view.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopDetailPageView;

final class RemoveAnimationListener implements Animation.AnimationListener
{
	private FadeOutRunnable3 fadeRunnable;
	
	RemoveAnimationListener(FadeOutRunnable3 fadeRunnable)
	{
		this.fadeRunnable=fadeRunnable;
	}
	
	@Override
	public final void onAnimationStart(Animation animation)
	{
		
	}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// The item is removed by reference rather than by index, so positions that shifted since
		// the tap do not matter.
		this.fadeRunnable.loadRunnable.clickListener.adapter.items.remove(this.fadeRunnable.loadRunnable.clickListener.item);
		// The notify call runs after the removal so the list redraws without the deleted row.
		WeShopDetailPageView.getCommentAdapter(this.fadeRunnable.loadRunnable.clickListener.adapter.detailView).notifyDataSetChanged();
		// When the last comment is removed, the comment area is hidden and the empty layout is
		// shown with the no-comment text.
		if (this.fadeRunnable.loadRunnable.clickListener.adapter.items.size()<=0)
		{
			WeShopDetailPageView.getCommentLayout(this.fadeRunnable.loadRunnable.clickListener.adapter.detailView).setVisibility(View.GONE);
			WeShopDetailPageView.getEmptyLayout(this.fadeRunnable.loadRunnable.clickListener.adapter.detailView).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getEmptyTextView(this.fadeRunnable.loadRunnable.clickListener.adapter.detailView).setText(R.string.warning_comment);
		}
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation)
	{
		
	}
}
