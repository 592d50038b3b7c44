/*
 * Runs after a page of the full list failed to load. It hides the list's loading view, then shows
 * a network error dialog with the exception's message. Retry starts a ListFullRetryListener on the
 * same list view, and close only dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.CListFullView;

/**
 * A page of the full list that could not be fetched: the error, with retry, which loads the list
 * again.
 */
final class ListFullErrorTask implements Runnable
{
	private final ListFullLoadTask task;

	private final Exception error;

	ListFullErrorTask( final ListFullLoadTask task, final Exception error )
	{
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run( )
	{
		CListFullView.getLoadingView( this.task.view ).setVisibility( View.GONE );
		new AlertDialog.Builder( CListFullView.getContext( this.task.view ) ).setIcon( R.drawable.emoji_11 ).setTitle( R.string.network_error ).setMessage( this.error.getMessage( ) )
				.setPositiveButton( R.string.retry, ( dialog, which ) -> new ListFullRetryListener( this.task.view ).execute( ) ).setNegativeButton( R.string.close, null ).show( );
	}
}
