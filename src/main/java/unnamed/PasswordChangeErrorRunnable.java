/*
 * Shows a fixed network-error toast on the password-change layout's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3507056.R;

/**
 * The password change could not reach the server.
 */
final class PasswordChangeErrorRunnable implements Runnable
{
	private final PasswordChangeTask task;

	/**
	 * The error is accepted but not kept; the toast always shows network_error.
	 */
	PasswordChangeErrorRunnable( final PasswordChangeTask task, final Exception error )
	{
		this.task = task;
	}

	@Override
	public final void run( )
	{
		Toast.makeText( this.task.listener.layout.activity, R.string.network_error, Toast.LENGTH_SHORT ).show( );
	}
}
