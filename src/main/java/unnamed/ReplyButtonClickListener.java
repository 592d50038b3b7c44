/*
 * On a tap, runs the reply action carried by the binder's post data, on the binder's activity.
 */
package unnamed;

import android.view.View;

/**
 * Runs the post's reply action: the replies, to write one.
 */
final class ReplyButtonClickListener implements View.OnClickListener
{
	private final WeiboDetailBinder binder;

	ReplyButtonClickListener( final WeiboDetailBinder binder )
	{
		this.binder = binder;
	}

	@Override
	public void onClick( final View view )
	{
		DialogHelper.handleAction( this.binder.activity, this.binder.data.replyAction, null );
	}
}
