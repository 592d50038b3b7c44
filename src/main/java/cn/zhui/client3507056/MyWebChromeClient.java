/*
 * Routes every file request a page makes into the three-argument openFileChooser, which subclasses
 * override to open a chooser. The one- and two-argument forms fill the missing fields with empty
 * strings. The newer onShowFileChooser wraps its array callback so that a single Uri arrives as a
 * one-element array. Progress is passed on to the wrapped client, when there is one.
 */
package cn.zhui.client3507056;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The app's chrome client for its web views. A page's file field asks openFileChooser, in the
 * forms older web views used, for the file; the subclasses open a chooser and hand the chosen file
 * to the callback. Progress goes on to the client it extends.
 */
public class MyWebChromeClient extends WebChromeClient
{
	/**
	 * The client that progress is passed on to; it may be null.
	 */
	private final WebChromeClient client;

	public MyWebChromeClient( final WebChromeClient client )
	{
		this.client = client;
	}

	/**
	 * Gives no file, unless a subclass opens a chooser.
	 */
	public void openFileChooser( final ValueCallback<Uri> uploadMsg, final String acceptType, final String capture )
	{
		// Answers at once with no file, so each request still ends, with nothing chosen.
		uploadMsg.onReceiveValue( null );
	}

	public void openFileChooser( final ValueCallback<Uri> uploadMsg, final String acceptType )
	{
		this.openFileChooser( uploadMsg, acceptType, "" );
	}

	public void openFileChooser( final ValueCallback<Uri> uploadMsg )
	{
		this.openFileChooser( uploadMsg, "", "" );
	}

	@Override
	public boolean onShowFileChooser( final WebView view, final ValueCallback<Uri[ ]> callback, final FileChooserParams params )
	{
		this.openFileChooser( new ValueCallback<Uri>( )
		{
			@Override
			public void onReceiveValue( final Uri uri )
			{
				// A null Uri becomes a null array, which the web view takes as no file chosen.
				callback.onReceiveValue( uri == null ? null : new Uri[ ] { uri } );
			}
		}, params.getAcceptTypes( ).length > 0 ? params.getAcceptTypes( )[ 0 ] : "", "" );
		// Returning true claims the request, so the callback above has to be answered once.
		return true;
	}

	@Override
	public void onProgressChanged( final WebView view, final int progress )
	{
		// With no wrapped client, progress is dropped.
		if ( this.client != null )
		{
			this.client.onProgressChanged( view, progress );
		}
	}
}
