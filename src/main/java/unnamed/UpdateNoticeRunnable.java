/*
 * Runs when no update is offered and shows the response's status message, passing the status
 * itself to DialogHelper.showMessage.
 */
package unnamed;

/**
 * No newer version: shows the server's message.
 */
final class UpdateNoticeRunnable implements Runnable
{
	private final UpdateCheckTask task;

	private final UpdateResponse response;

	UpdateNoticeRunnable( final UpdateCheckTask task, final UpdateResponse response )
	{
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run( )
	{
		DialogHelper.showMessage( this.task.host.parent.activity, this.response.status.message, this.response.status );
	}
}
