/*
 * Passes the refused login's status message, together with the status itself, to
 * DialogHelper.showMessage in the login layout's activity.
 */
package unnamed;

/**
 * The login was refused: shows the server's message.
 */
final class LoginResultRunnable implements Runnable
{
	private final LoginTask task;

	private final LoginResponse response;

	LoginResultRunnable( final LoginTask task, final LoginResponse response )
	{
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run( )
	{
		DialogHelper.showMessage( this.task.listener.layout.activity, this.response.status.message, this.response.status );
	}
}
