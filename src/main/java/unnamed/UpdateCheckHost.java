/*
 * Click listener of the update row. It starts an UpdateCheckTask on a new thread so the network
 * call stays off the UI thread.
 */
package unnamed;

import android.view.View;

/**
 * The update check row of the options list: it asks the server off the UI thread.
 */
final class UpdateCheckHost implements View.OnClickListener
{
	final SettingsScreen parent;

	UpdateCheckHost( final SettingsScreen parent )
	{
		this.parent = parent;
	}

	@Override
	public final void onClick( final View view )
	{
		new Thread( new UpdateCheckTask( this ) ).start( );
	}
}
