/*
 * Shows a picture in a zoomable web view, with a bar that hides itself. onCreate configures the
 * web view and wires the touch, retry and close listeners, then fills the action grid through
 * ThumbnailAdapter. It ends by loading the picture and showing the bar. Controller holds the
 * shared behaviour: listeners call onTouched on every touch and retry on the retry button.
 * Controller is also the Runnable posted on the handler, and it hides the bar BAR_TIME ms after
 * the last touch.
 */
package cn.zhui.client3507056;

import java.util.ArrayList;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.FinishClickListener;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerRetryClickListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebViewClient;
import unnamed.ThumbnailAdapter;

/**
 * Shows a picture (the extra "SourceID", its address) in a web view that zooms, with its progress in
 * the title bar. A touch brings the bar up for a while: home, view the thumbnail, retry, close.
 */
public class ImageViewerActivity extends Activity
{
	/** How long the bar stays up after a touch, in milliseconds. */
	private static final int BAR_TIME = 4000;

	/** Shows the bar on a touch, and loads the picture again. */
	public final class Controller implements Runnable
	{
		public void onTouched( )
		{
			ImageViewerActivity.this.bar.setVisibility( View.VISIBLE );
			// Dropping the pending hide restarts the timer. With touches at 0 ms and 3000 ms, the
			// bar hides at 7000 ms, not at 4000 ms.
			ImageViewerActivity.this.handler.removeCallbacks( this );
			ImageViewerActivity.this.handler.postDelayed( this, BAR_TIME );
		}

		public void retry( )
		{
			// Loads the same image URL that the dialog uses, so a retry is just a fresh load.
			ImageViewerActivity.this.webView.loadUrl( ApiClient.getImageUrl( ImageViewerActivity.this, ImageViewerActivity.this.sourceId, 0, 0 ) );
		}

		/** The bar goes away again. */
		@Override
		public void run( )
		{
			ImageViewerActivity.this.bar.setVisibility( View.GONE );
		}
	}

	public final Controller controller = new Controller( );

	private final Handler handler = new Handler( );

	private String sourceId;

	private WebView webView;

	private View bar;

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature( Window.FEATURE_PROGRESS );
		this.setContentView( R.layout.image_viewer );
		this.sourceId = this.getIntent( ).getStringExtra( "SourceID" );
		this.bar = this.findViewById( R.id.viewer_bar );
		this.webView = ( WebView ) this.findViewById( R.id.viewer_web );
		this.webView.getSettings( ).setBuiltInZoomControls( true );
		// Together with overview mode, this opens the picture zoomed out to fit the screen width.
		this.webView.getSettings( ).setUseWideViewPort( true );
		this.webView.getSettings( ).setLoadWithOverviewMode( true );
		this.webView.setWebChromeClient( new ImageViewerChromeClient( this ) );
		this.webView.setWebViewClient( new ImageViewerWebViewClient( this ) );
		this.webView.setOnTouchListener( new ImageViewerFocusTouchListener( this ) );
		this.bar.setOnTouchListener( new ImageViewerTouchListener( this ) );
		this.findViewById( R.id.viewer_retry ).setOnClickListener( new ImageViewerRetryClickListener( this ) );
		this.findViewById( R.id.viewer_close ).setOnClickListener( new FinishClickListener( this ) );
		final ArrayList<ActionItem> actions = new ArrayList<ActionItem>( );
		// Only the action type is set on these two items; the adapter gets nothing else from them.
		for ( final int type : new int[ ] { 100, 105 } )
		{
			final ActionItem action = new ActionItem( );
			action.actionType = type;
			actions.add( action );
		}
		( ( GridView ) this.findViewById( R.id.viewer_actions ) ).setAdapter( new ThumbnailAdapter( this, this, actions ) );
		// Loads the picture first, then shows the bar, so the bar is up for the first 4000 ms.
		this.controller.retry( );
		this.controller.onTouched( );
	}

	public static String getSourceId( final ImageViewerActivity activity )
	{
		return activity.sourceId;
	}

	public static WebView getWebView( final ImageViewerActivity activity )
	{
		return activity.webView;
	}
}
