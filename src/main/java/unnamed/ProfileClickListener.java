/*
 * On a click, closes the adapter's slide menu, then hands a new ActionItem with the user-page code
 * to DialogHelper.handleAction.
 */
package unnamed;

import android.view.View;

/**
 * Closes the slide menu and opens the user's page.
 */
final class ProfileClickListener implements View.OnClickListener
{
	/** The code of the user page. */
	static final int USER_PAGE = 200009;

	private final ActionListAdapter adapter;

	ProfileClickListener( final ActionListAdapter adapter )
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick( final View view )
	{
		// The menu is closed before the new page is asked for.
		this.adapter.menuBar.close( );
		final ActionItem item = new ActionItem( );
		item.actionType = USER_PAGE;
		item.keepHistory = true;
		DialogHelper.handleAction( this.adapter.activity, item, null );
	}
}
