/*
 * Shows the given message as a short toast on the password-change layout's activity.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the server's answer to the password change.
 */
final class PasswordChangeResultRunnable implements Runnable
{
	private final PasswordChangeTask task;

	private final String message;

	PasswordChangeResultRunnable( final PasswordChangeTask task, final String message )
	{
		this.task = task;
		this.message = message;
	}

	@Override
	public final void run( )
	{
		Toast.makeText( this.task.listener.layout.activity, this.message, Toast.LENGTH_SHORT ).show( );
	}
}
