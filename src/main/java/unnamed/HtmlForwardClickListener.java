/*
 * Moves the HTML mode web view one page forward, reaching it through the setup runnable's host
 * activity.
 */
package unnamed;

import android.view.View;

/**
 * Forward in the HTML mode page's history.
 */
final class HtmlForwardClickListener implements View.OnClickListener
{
	private final WebViewSetupRunnable setupRunnable;

	HtmlForwardClickListener( final WebViewSetupRunnable setupRunnable )
	{
		this.setupRunnable = setupRunnable;
	}

	@Override
	public final void onClick( final View view )
	{
		// With nothing ahead, the click does nothing.
		if ( this.setupRunnable.host.activity.webView.canGoForward( ) )
		{
			this.setupRunnable.host.activity.webView.goForward( );
		}
	}
}
