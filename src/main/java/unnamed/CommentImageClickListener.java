/*
 * Click handler on the avatar of a repost or reply row. It starts ImageViewDialogActivity from the
 * adapter's activity and passes the writer's avatar URL under the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.ImageViewDialogActivity;

/**
 * Shows the avatar of a repost's or reply's writer large.
 */
final class CommentImageClickListener implements View.OnClickListener
{
	private final CommentAdapter2 adapter;

	private final WeiboItem item;

	CommentImageClickListener( final CommentAdapter2 adapter, final WeiboItem item )
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick( final View view )
	{
		this.adapter.activity.startActivity( new Intent( this.adapter.activity, ImageViewDialogActivity.class ).putExtra( "SourceID", this.item.user.avatarUrl ) );
	}
}
