/*
 * Shows the start page after an optional splash ad. onCreate makes fresh latches and fetches the
 * ad config on a background thread, then runs the popup runnable on that same thread. The
 * runnables build the root frame, the ad layer and the web view through the static helpers. They
 * use the latches to know when the picture has come and when the ad has gone. loadStartPageView
 * has to run before openUrl, since only it creates the web view.
 */
package cn.zhui.client3507056;

import java.util.concurrent.CountDownLatch;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.AdvConfig;
import unnamed.AdvFadeOutRunnable;
import unnamed.AdvPopupRunnable;
import unnamed.ApiClient;
import unnamed.ApiUrlBuilder;
import unnamed.HttpClient;
import unnamed.PreferencesStore;

/**
 * The start page, a web page that fills the screen (the extra "url"). Before it, the server's
 * splash ad shows, when its interval has passed since it last showed: a coloured layer with its
 * picture, which goes after its delay or on a touch; a tap of the picture runs its action.
 */
public class PhoneGap extends Activity
{
	/** Counted down when the ad has gone, or none shows: then the start page loads. */
	private static CountDownLatch advLatch;

	/** Counted down when the ad's picture has loaded or failed, or no ad shows. */
	private static CountDownLatch popupLatch;

	/**
	 * Main-thread handler, so background steps can post changes to the views.
	 */
	public final Handler handler = new Handler( );

	public LinearLayout advLayout;

	public ImageView advImage;

	/** The server's ad, or null. */
	public AdvConfig advConfig;

	/**
	 * Set once the ad's picture has loaded; read through shouldShowAdv.
	 */
	private boolean advReady;

	private PreferencesStore preferences;

	/**
	 * Hides the ad layer; it is made once per creation, so it can be posted and removed by
	 * reference.
	 */
	private AdvFadeOutRunnable hideRunnable;

	private FrameLayout rootLayout;

	private WebView webView;

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// A latch counts down only once, and these are static, so each creation needs new ones.
		advLatch = new CountDownLatch( 1 );
		popupLatch = new CountDownLatch( 1 );
		this.hideRunnable = new AdvFadeOutRunnable( this );
		// The ad config is a network request, so it runs off the main thread.
		new Thread( new Runnable( )
		{
			@Override
			public void run( )
			{
				PhoneGap.this.advConfig = PhoneGap.this.loadAdvConfig( );
				// run() is called directly, so the popup runnable runs on this background thread
				// and sees the config just loaded.
				new AdvPopupRunnable( PhoneGap.this ).run( );
			}
		} ).start( );
	}

	private AdvConfig loadAdvConfig( )
	{
		try
		{
			// The address is the base URL, then "/utility/AdvConfig.", the extension, "?" and the
			// common parameters.
			final AdvConfig config = new AdvConfig( HttpClient.request( this, ApiUrlBuilder.getBaseUrl( this, "" ) + "/utility/AdvConfig." + ApiUrlBuilder.extension + "?" + ApiUrlBuilder.getCommonParams( this ), 0, false, false ) );
			// Only an answer whose status is present and marked success is kept; anything else
			// means no ad.
			return config.status != null && config.status.success ? config : null;
		}
		catch ( final Exception e )
		{
			// A failed request is logged and treated the same as having no ad.
			ApiClient.log( "ZhuiDebug", "splash ad: " + e );
			return null;
		}
	}

	public static CountDownLatch getAdvLatch( )
	{
		return advLatch;
	}

	public static CountDownLatch getPopupLatch( )
	{
		return popupLatch;
	}

	public static AdvFadeOutRunnable getHideRunnable( final PhoneGap phoneGap )
	{
		return phoneGap.hideRunnable;
	}

	public static void setAdvReady( final PhoneGap phoneGap, final boolean ready )
	{
		phoneGap.advReady = ready;
	}

	/** Whether the ad's picture has come, so that the ad stays for its delay. */
	public static boolean shouldShowAdv( final PhoneGap phoneGap )
	{
		return phoneGap.advReady;
	}

	public static PreferencesStore getPreferences( final PhoneGap phoneGap )
	{
		return phoneGap.preferences;
	}

	public static void setPreferences( final PhoneGap phoneGap, final PreferencesStore preferences )
	{
		phoneGap.preferences = preferences;
	}

	/** A new root of the screen, which the ad layer and the start page go into. */
	public static FrameLayout createRootView( final PhoneGap phoneGap )
	{
		// Replaces any earlier root, so it is called once, before anything is added to it.
		phoneGap.rootLayout = new FrameLayout( phoneGap );
		return phoneGap.rootLayout;
	}

	public static FrameLayout getRootLayout( final PhoneGap phoneGap )
	{
		return phoneGap.rootLayout;
	}

	/** Puts the start page's web view under the ad layer, or alone when no ad shows. */
	public static void loadStartPageView( final PhoneGap phoneGap )
	{
		if ( phoneGap.rootLayout == null )
		{
			// Without a root built earlier, one is made and shown here, so the page can also show
			// without the ad layer.
			phoneGap.setContentView( createRootView( phoneGap ) );
		}
		phoneGap.webView = new WebView( phoneGap );
		phoneGap.webView.getSettings( ).setJavaScriptEnabled( true );
		phoneGap.webView.getSettings( ).setDomStorageEnabled( true );
		// With a WebViewClient set, links load inside this view and are not handed to another app.
		phoneGap.webView.setWebViewClient( new WebViewClient( ) );
		// Index 0 puts the page beneath anything already in the frame, so the ad layer stays on
		// top.
		phoneGap.rootLayout.addView( phoneGap.webView, 0, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
	}

	/** Loads the start page; an address of the server may leave out the server. */
	public static void openUrl( final PhoneGap phoneGap, final String url )
	{
		// For example, "/index.html" is prefixed with the base URL, and a full address is loaded
		// as given.
		phoneGap.webView.loadUrl( url.startsWith( "/" ) ? ApiUrlBuilder.getBaseUrl( phoneGap, "" ) + url : url );
	}
}
