/*
 * Receives doAction calls from the page's script on a WebView background thread and builds an
 * ActionItem from the arguments. It then posts the work to the activity's handler. On the main
 * thread the current page's scheme and authority are compared with the server's base URL, and the
 * action is passed to DialogHelper only when they match.
 */
package cn.zhui.client3507056;

import android.net.Uri;

import unnamed.ActionItem;
import unnamed.ApiUrlBuilder;
import unnamed.DialogHelper;

/**
 * The HTML mode page's bridge to the app, as "zhuievent" in its script: the page runs an action of
 * the app, e.g. zhuievent.doAction(300, "1", "店铺公告").
 */
public class JavascriptInterface
{
	private final HtmlModeActivity activity;

	public JavascriptInterface( final HtmlModeActivity activity )
	{
		this.activity = activity;
	}

	/**
	 * Runs the action of the code on the main thread, as the dispatcher does, while the page shown
	 * is one of the app's server; a page of another site runs none.
	 */
	@android.webkit.JavascriptInterface
	public void doAction( final int actionType, final String sourceId, final String title )
	{
		final ActionItem item = new ActionItem( );
		item.actionType = actionType;
		item.sourceId = sourceId;
		item.title = title;
		// Every action that comes from the page is marked keepHistory.
		item.keepHistory = true;
		// Posted because WebView methods such as getUrl must be called on the main thread, while
		// bridge calls arrive on another thread.
		this.activity.handler.post( new Runnable( )
		{
			@Override
			public void run( )
			{
				// String.valueOf turns a null address into "null", so parsing still succeeds and
				// the origin match below fails.
				final Uri page = Uri.parse( String.valueOf( JavascriptInterface.this.activity.webView.getUrl( ) ) );
				final Uri server = Uri.parse( ApiUrlBuilder.getBaseUrl( JavascriptInterface.this.activity, "" ) );
				// Only the scheme and authority are compared: a different scheme or port fails,
				// while any path on the same host passes.
				if ( ( server.getScheme( ) + "://" + server.getAuthority( ) ).equals( page.getScheme( ) + "://" + page.getAuthority( ) ) )
				{
					DialogHelper.handleAction( JavascriptInterface.this.activity, item, null );
				}
			}
		} );
	}
}
