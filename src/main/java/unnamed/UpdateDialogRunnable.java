/*
 * Shows the update dialog with the server's text. It must run on the UI thread, and it takes the
 * activity from the task's host screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3507056.OptionListActivity;
import cn.zhui.client3507056.R;

/**
 * Shows the newer version; its download button opens the link in the browser.
 */
final class UpdateDialogRunnable implements Runnable
{
	private final UpdateCheckTask task;

	private final String text;

	private final String url;

	UpdateDialogRunnable( final UpdateCheckTask task, final String text, final String url )
	{
		this.task = task;
		this.text = text;
		this.url = url;
	}

	@Override
	public final void run( )
	{
		final OptionListActivity activity = this.task.host.parent.activity;
		// The cancel button has no listener and only dismisses the dialog.
		new AlertDialog.Builder( activity ).setTitle( R.string.option_update_found ).setMessage( this.text ).setPositiveButton( R.string.option_download, new DialogInterface.OnClickListener( )
		{
			@Override
			public void onClick( final DialogInterface dialog, final int which )
			{
				// The URL is parsed at click time and opened by whichever app handles ACTION_VIEW
				// for it.
				activity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( UpdateDialogRunnable.this.url ) ) );
			}
		} ).setNegativeButton( R.string.cancel, null ).show( );
	}
}
