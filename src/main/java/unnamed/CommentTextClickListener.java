/*
 * Click handler that builds the writer's person action through TextClickListener.person. It hands
 * that action to DialogHelper.handleAction with the adapter's activity and no extra parameter.
 */
package unnamed;

import android.view.View;

/**
 * Opens the page of a repost's or reply's writer.
 */
final class CommentTextClickListener implements View.OnClickListener
{
	private final CommentAdapter2 adapter;

	private final WeiboItem item;

	CommentTextClickListener( final CommentAdapter2 adapter, final WeiboItem item )
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick( final View view )
	{
		DialogHelper.handleAction( this.adapter.activity, TextClickListener.person( this.item ), null );
	}
}
