/*
 * Prepares the comment box for a reply to a tapped comment: it styles and focuses the box,
 * prefills it with the author's name, opens the keyboard, and records whom and what is being
 * replied to.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopDetailPageView;

final class ReplyClickListener2 implements View.OnClickListener
{
	private CommentListAdapter adapter;
	private CommentItem item;
	private int position;
	
	ReplyClickListener2(CommentListAdapter adapter,CommentItem item,int position)
	{
		this.adapter=adapter;
		this.item=item;
		this.position=position;
	}
	
	@Override
	public final void onClick(View view)
	{
		WeShopDetailPageView.getCommentEdit(this.adapter.detailView).setBackgroundResource(R.drawable.frame_text);
		WeShopDetailPageView.getCommentEdit(this.adapter.detailView).requestFocus();
		// The target is first set to "@name:", and the next line copies that string into the edit
		// box.
		WeShopDetailPageView.setReplyTarget(this.adapter.detailView,"@"+this.item.userName+":");
		WeShopDetailPageView.getCommentEdit(this.adapter.detailView).setText(WeShopDetailPageView.getReplyTarget(this.adapter.detailView));
		// The cursor moves past the prefix. "@" plus ":" add 2 characters, so for "Tom", "@Tom:"
		// puts the cursor at 5.
		WeShopDetailPageView.getCommentEdit(this.adapter.detailView).setSelection(this.item.userName.length()+2);
		InputMethodManager imm=(InputMethodManager)WeShopDetailPageView.getCommentEdit(this.adapter.detailView).getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(WeShopDetailPageView.getCommentEdit(this.adapter.detailView),0);
		// These values are read from the shared list at the stored position, not from the captured
		// item. They stay correct only while no removal has shifted the list.
		WeShopDetailPageView.setReplyUserId(this.adapter.detailView,((CommentItem)this.adapter.items.get(this.position)).userId);
		// After the prefix has been copied into the box, the same target field is set to the
		// comment id.
		WeShopDetailPageView.setReplyTarget(this.adapter.detailView,((CommentItem)this.adapter.items.get(this.position)).commentId);
	}
}
