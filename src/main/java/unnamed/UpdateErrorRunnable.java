/*
 * Runs after a failed update check and shows the network error dialog on the options activity,
 * with no status attached.
 */
package unnamed;

import cn.zhui.client3507056.R;

/**
 * The update check failed: shows the network error.
 */
final class UpdateErrorRunnable implements Runnable
{
	private final UpdateCheckTask task;

	UpdateErrorRunnable( final UpdateCheckTask task, final Exception exception )
	{
		this.task = task;
	}

	@Override
	public final void run( )
	{
		DialogHelper.showMessage( this.task.host.parent.activity, this.task.host.parent.activity.getString( R.string.network_error ), null );
	}
}
