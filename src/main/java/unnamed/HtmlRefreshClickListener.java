/*
 * Reloads the current page of the HTML mode web view, reaching it through the setup runnable's
 * host activity.
 */
package unnamed;

import android.view.View;

/**
 * Loads the HTML mode page again.
 */
final class HtmlRefreshClickListener implements View.OnClickListener
{
	private final WebViewSetupRunnable setupRunnable;

	HtmlRefreshClickListener( final WebViewSetupRunnable setupRunnable )
	{
		this.setupRunnable = setupRunnable;
	}

	@Override
	public final void onClick( final View view )
	{
		this.setupRunnable.host.activity.webView.reload( );
	}
}
