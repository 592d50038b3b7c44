/*
 * Feeds the HTML mode activity's state from the web view's page events: the current URL on start,
 * the page title on finish, and the progress wrapper's visibility in between.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3507056.HtmlModeActivity;

/**
 * Keeps the HTML mode's links in its web view, shows the progress while a page loads, and lets the
 * page's pictures load once it has.
 */
final class HtmlWebViewClient extends WebViewClient
{
	private final WebViewSetupRunnable setupRunnable;

	HtmlWebViewClient( final WebViewSetupRunnable setupRunnable )
	{
		this.setupRunnable = setupRunnable;
	}

	@Override
	public final boolean shouldOverrideUrlLoading( final WebView view, final String url )
	{
		// Returning false lets the web view load every link itself instead of handing it to
		// another app.
		return false;
	}

	@Override
	public final void onPageStarted( final WebView view, final String url, final Bitmap favicon )
	{
		this.setupRunnable.host.activity.currentUrl = url;
		HtmlModeActivity.getProgressWrapper( this.setupRunnable.host.activity ).setVisibility( View.VISIBLE );
	}

	@Override
	public final void onPageFinished( final WebView view, final String url )
	{
		// Lets the page's network pictures load now that it has finished.
		view.getSettings( ).setBlockNetworkImage( false );
		// A missing title becomes "", so readers of pageTitle never see null.
		this.setupRunnable.host.activity.pageTitle = view.getTitle( ) == null ? "" : view.getTitle( );
		HtmlModeActivity.getProgressWrapper( this.setupRunnable.host.activity ).setVisibility( View.GONE );
	}
}
