/*
 * Shows the network error text through DialogHelper in the login layout's activity. The exception
 * passed in is not kept, so its detail never shows.
 */
package unnamed;

import cn.zhui.client3507056.R;

/**
 * The login could not reach the server.
 */
final class LoginErrorRunnable implements Runnable
{
	private final LoginTask task;

	LoginErrorRunnable( final LoginTask task, final Exception error )
	{
		this.task = task;
	}

	@Override
	public final void run( )
	{
		DialogHelper.showMessage( this.task.listener.layout.activity, this.task.listener.layout.activity.getString( R.string.network_error ), null );
	}
}
