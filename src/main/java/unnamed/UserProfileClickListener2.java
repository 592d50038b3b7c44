/*
 * Opens the profile page of a comment's author when the avatar is tapped, as long as the comment
 * carries a positive user id.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

/**
 * 头像点击
 */
final class UserProfileClickListener2 implements View.OnClickListener
{
	private CommentListAdapter adapter;
	private CommentItem item;
	
	UserProfileClickListener2(CommentListAdapter adapter,CommentItem item)
	{
		this.adapter=adapter;
		this.item=item;
	}
	
	@Override
	public final void onClick(View view)
	{
		// An id of zero or below does nothing, so avatars of comments without a user stay inert.
		if (this.item.userId>0){
			ActionItem action=new ActionItem();
			action.actionType=ProfileClickListener.USER_PAGE;
			// For example, user id 42 gives the parameter "&hpUid=42".
			action.actionParam="&hpUid="+this.item.userId;
			DialogHelper.handleAction(WeShopDetailPageView.getActivity(this.adapter.detailView),action,null);
		}
	}
}
