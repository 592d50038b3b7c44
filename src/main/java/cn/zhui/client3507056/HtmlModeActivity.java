/*
 * Hosts the HTML-mode web page. onCreate reads the ActionItem extra to choose the page address,
 * makes a new one-count latch and starts HtmlModeHolder on its own thread. That holder, the page
 * clients and the touch and drag listeners reach this activity's views, drag flags and configs
 * only through the static accessors below. The static latch ties the page to the promo icon: it is
 * replaced on each onCreate and counted down once the icon is settled. setUploadCallback stores
 * the page's file-field callback, which onActivityResult answers once for request code 1.
 */
package cn.zhui.client3507056;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.ActionItem;
import unnamed.ApiUrlBuilder;
import unnamed.FadeOutRunnable;
import unnamed.HtmlModeHolder;

/**
 * The HTML mode browser: a web page with a toolbar (forward, refresh, stop) and a floating back
 * button; in full screen a touch of the page puts the toolbar away and shows the back and restore
 * buttons, which drag together. The server's config says whether the page has controls, whether it
 * is full screen, and the promo icon that floats over the page for a while. The extra "ActionItem"
 * names the page: its value (a web pay), else its sourceId (a link).
 */
public class HtmlModeActivity extends Activity
{
	/** The page: its address, and whether it has the controls. */
	public static class PageConfig
	{
		/**
		 * Empty until onCreate fills it with the resolved address.
		 */
		public String url = "";

		/**
		 * Starts true and stays so unless the server's config clears it.
		 */
		public boolean showControls = true;
	}

	public static class ViewConfig
	{
		/**
		 * Starts false, so the page is not full screen until the config sets it.
		 */
		public boolean fullScreen;
	}

	/** The promo icon: 0 runs its first action when tapped; delay is how long it stays, in ms. */
	public static class IconConfig
	{
		public int type;

		public String imageUrl = "";

		public ArrayList<ActionItem> actions = new ArrayList<ActionItem>( );

		public int delay;
	}

	/** Counted down when the icon has loaded, or failed, or there is none: the page waits for it. */
	private static CountDownLatch latch;

	/**
	 * Created on the thread that builds the activity, the main thread; JavascriptInterface posts
	 * the page's actions here so they run there.
	 */
	public final Handler handler = new Handler( );

	/**
	 * JavascriptInterface reads this view's current address to compare its origin with the
	 * server's.
	 */
	public WebView webView;

	public String pageTitle = "";

	public String currentUrl = "";

	public final PageConfig pageConfig = new PageConfig( );

	public final ViewConfig viewConfig = new ViewConfig( );

	public final IconConfig iconConfig = new IconConfig( );

	/**
	 * Its height is the drag limit that getMaxBottom returns.
	 */
	private View root;

	private View toolbar;

	private View loadingView;

	private ImageView iconView;

	private FadeOutRunnable fadeOutRunnable;

	private boolean iconLoaded;

	private LinearLayout progressWrapper;

	private ImageView refreshButton;

	private ImageView stopButton;

	private ImageView webControlBar;

	private ImageView backButton;

	private ImageView forwardButton;

	private ImageView restoreButton;

	private int lastY;

	private boolean dragging;

	private boolean moved;

	/**
	 * The page's pending file-field callback, answered and then cleared in onActivityResult.
	 */
	private ValueCallback<Uri> uploadCallback;

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.setContentView( R.layout.html_mode );
		this.root = this.findViewById( R.id.html_root );
		this.toolbar = this.findViewById( R.id.html_toolbar );
		this.loadingView = this.findViewById( R.id.html_loading );
		this.iconView = ( ImageView ) this.findViewById( R.id.html_icon );
		this.fadeOutRunnable = new FadeOutRunnable( this );
		// The intent must carry an ActionItem whose value is not null; otherwise the next line
		// throws a NullPointerException.
		final ActionItem item = ( ActionItem ) this.getIntent( ).getSerializableExtra( "ActionItem" );
		// An empty value falls back to sourceId: value "" with sourceId "/pay/1" gives "/pay/1".
		final String url = item.value.equals( "" ) ? item.sourceId : item.value;
		// A leading "/" marks a server path, so the server's base URL is put in front of it; an
		// address with a scheme is kept as it is.
		this.pageConfig.url = url.startsWith( "/" ) ? ApiUrlBuilder.getBaseUrl( this, "" ) + url : url;
		// Made before the holder thread starts, so that thread and the icon loader see this count
		// of one.
		latch = new CountDownLatch( 1 );
		// The page is set up off the main thread; HtmlModeHolder receives the activity and uses
		// the accessors.
		new Thread( new HtmlModeHolder( this ) ).start( );
	}

	@Override
	protected void onActivityResult( final int requestCode, final int resultCode, final Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		// Request code 1 is the file chooser's. A result with no pending callback is ignored.
		if ( requestCode == 1 && this.uploadCallback != null )
		{
			// the file chosen for the page's file field; none when the chooser was cancelled
			this.uploadCallback.onReceiveValue( resultCode == RESULT_OK && data != null ? data.getData( ) : null );
			// Cleared so that a later result cannot answer the same callback twice.
			this.uploadCallback = null;
		}
	}

	/**
	 * Returns the latch made by the most recent onCreate of any instance.
	 */
	public static CountDownLatch getLatch( )
	{
		return latch;
	}

	public static ImageView getIconView( final HtmlModeActivity activity )
	{
		return activity.iconView;
	}

	public static FadeOutRunnable getFadeOutRunnable( final HtmlModeActivity activity )
	{
		return activity.fadeOutRunnable;
	}

	public static boolean isIconLoaded( final HtmlModeActivity activity )
	{
		return activity.iconLoaded;
	}

	public static void setIconLoaded( final HtmlModeActivity activity, final boolean loaded )
	{
		activity.iconLoaded = loaded;
	}

	public static View getToolbar( final HtmlModeActivity activity )
	{
		return activity.toolbar;
	}

	public static View getLoadingView( final HtmlModeActivity activity )
	{
		return activity.loadingView;
	}

	/** The lowest the floating buttons may be dragged to: the bottom of the screen. */
	public static int getMaxBottom( final HtmlModeActivity activity )
	{
		// Gives 0 until the root has been laid out.
		return activity.root.getHeight( );
	}

	public static LinearLayout getProgressWrapper( final HtmlModeActivity activity )
	{
		return activity.progressWrapper;
	}

	public static void setProgressWrapper( final HtmlModeActivity activity, final LinearLayout view )
	{
		activity.progressWrapper = view;
	}

	public static ImageView getRefreshButton( final HtmlModeActivity activity )
	{
		return activity.refreshButton;
	}

	public static void setRefreshButton( final HtmlModeActivity activity, final ImageView view )
	{
		activity.refreshButton = view;
	}

	public static ImageView getStopButton( final HtmlModeActivity activity )
	{
		return activity.stopButton;
	}

	public static void setStopButton( final HtmlModeActivity activity, final ImageView view )
	{
		activity.stopButton = view;
	}

	/** The bar's image under the toolbar's buttons. */
	public static ImageView getWebControlBar( final HtmlModeActivity activity )
	{
		return activity.webControlBar;
	}

	public static void setWebControlBar( final HtmlModeActivity activity, final ImageView view )
	{
		activity.webControlBar = view;
	}

	/** The floating back button. */
	public static ImageView getBackButton( final HtmlModeActivity activity )
	{
		return activity.backButton;
	}

	public static void setBackButton( final HtmlModeActivity activity, final ImageView view )
	{
		activity.backButton = view;
	}

	public static ImageView getForwardButton( final HtmlModeActivity activity )
	{
		return activity.forwardButton;
	}

	public static void setForwardButton( final HtmlModeActivity activity, final ImageView view )
	{
		activity.forwardButton = view;
	}

	/** The floating button that brings the toolbar back. */
	public static ImageView getRestoreButton( final HtmlModeActivity activity )
	{
		return activity.restoreButton;
	}

	public static void setRestoreButton( final HtmlModeActivity activity, final ImageView view )
	{
		activity.restoreButton = view;
	}

	/** The raw y of the drag of the floating buttons, as last applied. */
	public static int getLastY( final HtmlModeActivity activity )
	{
		return activity.lastY;
	}

	public static void setLastY( final HtmlModeActivity activity, final int y )
	{
		activity.lastY = y;
	}

	public static boolean isDragging( final HtmlModeActivity activity )
	{
		return activity.dragging;
	}

	public static void setDragging( final HtmlModeActivity activity, final boolean dragging )
	{
		activity.dragging = dragging;
	}

	public static boolean isMoved( final HtmlModeActivity activity )
	{
		return activity.moved;
	}

	public static void setMoved( final HtmlModeActivity activity, final boolean moved )
	{
		activity.moved = moved;
	}

	public static ValueCallback<Uri> getUploadCallback( final HtmlModeActivity activity )
	{
		return activity.uploadCallback;
	}

	public static void setUploadCallback( final HtmlModeActivity activity, final ValueCallback<Uri> callback )
	{
		activity.uploadCallback = callback;
	}
}
