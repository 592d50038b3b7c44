/*
 * On a click, runs the entry's own action through DialogHelper.handleAction; an entry without an
 * action ignores the click.
 */
package unnamed;

import android.view.View;

/**
 * Runs the action of an entry of a person's feed: its post.
 */
final class PersonDetailClickListener implements View.OnClickListener
{
	private final PersonDetailAdapter adapter;

	private final FeedItem item;

	PersonDetailClickListener( final PersonDetailAdapter adapter, final FeedItem item )
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick( final View view )
	{
		// A null action makes the click do nothing.
		if ( this.item.action != null )
		{
			DialogHelper.handleAction( this.adapter.activity, this.item.action, null );
		}
	}
}
