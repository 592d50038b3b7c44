/*
 * Tap handler on a post's writer. The static person method builds the writer-page action, which
 * RepostTextClickListener also uses.
 */
package unnamed;

import android.view.View;

/**
 * Opens the page of a post's writer (code 444).
 */
final class TextClickListener implements View.OnClickListener
{
	private final WeiboDetailBinder binder;

	private final WeiboItem item;

	TextClickListener( final WeiboDetailBinder binder, final WeiboItem item )
	{
		this.binder = binder;
		this.item = item;
	}

	@Override
	public void onClick( final View view )
	{
		DialogHelper.handleAction( this.binder.activity, person( this.item ), null );
	}

	/** The action that opens the page of the writer of the post. */
	static ActionItem person( final WeiboItem item )
	{
		// item.user must be non-null; the action carries the user's uid as its source id and the
		// user's name as its title.
		final ActionItem action = new ActionItem( );
		action.actionType = 444;
		action.sourceId = item.user.uid;
		action.title = item.user.name;
		return action;
	}
}
