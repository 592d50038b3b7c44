/*
 * Shows the progress dialog of the client's view; it must run on the UI thread.
 */
package unnamed;

/**
 * Shows the reader's loading dialog while a followed link loads.
 */
final class PageLoadingRunnable implements Runnable
{
	private final ContentWebViewClient client;

	PageLoadingRunnable( final ContentWebViewClient client )
	{
		this.client = client;
	}

	@Override
	public final void run( )
	{
		this.client.view.progressDialog.show( );
	}
}
