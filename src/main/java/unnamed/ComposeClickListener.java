/*
 * Click handler that passes the binder's composeAction to DialogHelper.handleAction. It reads
 * binder.data at click time, so a later change to the data is seen.
 */
package unnamed;

import android.view.View;

/**
 * Runs the post's compose action.
 */
final class ComposeClickListener implements View.OnClickListener
{
	private final WeiboDetailBinder binder;

	ComposeClickListener( final WeiboDetailBinder binder )
	{
		this.binder = binder;
	}

	@Override
	public void onClick( final View view )
	{
		DialogHelper.handleAction( this.binder.activity, this.binder.data.composeAction, null );
	}
}
