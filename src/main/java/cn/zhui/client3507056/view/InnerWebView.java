/*
 * Shows a web page inside the activity and makes itself the activity's result listener, so that
 * the chooser's answer comes back through onActivityResult to the waiting file field. setData does
 * all the wiring in order: the activity, the page client, the chrome client, the download
 * listener, and last the first URL.
 */
package cn.zhui.client3507056.view;

import java.util.Stack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3507056.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.ApiUrlBuilder;
import unnamed.ChooserChromeClient;
import unnamed.DownloadStartListener2;
import unnamed.HistoryEntry;
import unnamed.InnerWebViewClient;

/**
 * A web page in the host, the sourceId of its ActionItem: each link goes through the app's link
 * routing, the pages visited are kept, the header shows the page's title, a download asks first,
 * and a file field opens the chooser.
 */
public class InnerWebView extends WebView implements ActivityResultListener
{
	public BaseActivity context;

	public final Handler mHandler = new Handler( );

	public final Stack<HistoryEntry> historyback = new Stack<HistoryEntry>( );

	/** The title of the page shown, "" before one has loaded. */
	public String OrgTitle = "";

	/** The file field waiting for the chooser's answer, or null. */
	public ValueCallback<Uri> mUploadMessage;

	public InnerWebView( final Context context )
	{
		super( context );
	}

	public void setData( final BaseActivity activity, final ActionItem item )
	{
		this.context = activity;
		// From here on, the activity's results reach this view, and onActivityResult acts only on
		// request 1.
		activity.resultListener = this;
		this.getSettings( ).setJavaScriptEnabled( true );
		this.getSettings( ).setBlockNetworkImage( true );
		// The clients and the listener are attached before loadUrl, so the very first page already
		// goes through them.
		this.setWebViewClient( new InnerWebViewClient( this ) );
		this.setWebChromeClient( new ChooserChromeClient( this, new WebChromeClient( ) ) );
		this.setDownloadListener( new DownloadStartListener2( this ) );
		// A sourceId starting with "/" is a path on the server: "/a/b" becomes
		// getBaseUrl(activity, "") followed by "/a/b". Any other value is loaded as it stands.
		this.loadUrl( item.sourceId.startsWith( "/" ) ? ApiUrlBuilder.getBaseUrl( activity, "" ) + item.sourceId : item.sourceId );
	}

	/**
	 * The chooser's answer (request 1) goes to the file field; none when it was cancelled.
	 */
	@Override
	public void onActivityResult( final int requestCode, final int resultCode, final Intent data )
	{
		if ( requestCode == 1 && this.mUploadMessage != null )
		{
			this.mUploadMessage.onReceiveValue( resultCode == Activity.RESULT_OK && data != null ? data.getData( ) : null );
			// Cleared so that a later result for request 1 does not reach a field that already has
			// its answer.
			this.mUploadMessage = null;
		}
	}
}
