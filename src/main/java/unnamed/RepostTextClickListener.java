/*
 * Tap handler on reposted text: builds the given item's writer-page action through
 * TextClickListener.person and runs it on the binder's activity.
 */
package unnamed;

import android.view.View;

/**
 * Opens the page of the writer of the post that a post reposts.
 */
final class RepostTextClickListener implements View.OnClickListener
{
	private final WeiboDetailBinder binder;

	private final WeiboItem item;

	RepostTextClickListener( final WeiboDetailBinder binder, final WeiboItem item )
	{
		this.binder = binder;
		this.item = item;
	}

	@Override
	public void onClick( final View view )
	{
		DialogHelper.handleAction( this.binder.activity, TextClickListener.person( this.item ), null );
	}
}
