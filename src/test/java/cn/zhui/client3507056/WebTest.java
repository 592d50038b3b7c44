/*
 * Robolectric tests of the app's web and media screens. Each test gets a reset StubServer and a
 * freshly built home activity. It reaches its screen by looking up a module's entry through
 * ApiClient.loadModule, running it with DialogHelper.handleAction, and building the activity of
 * the intent that results. Robolectric only records the activities the app starts, so next takes
 * each intent off the queue and start builds it. Tests check both what the screens show and which
 * intents they send. Timed behaviour is driven by advancing the main looper's clock with idleFor
 * rather than by waiting.
 */
package cn.zhui.client3507056;

import static cn.zhui.client3507056.TestSupport.click;
import static cn.zhui.client3507056.TestSupport.dialog;
import static cn.zhui.client3507056.TestSupport.find;
import static cn.zhui.client3507056.TestSupport.first;
import static cn.zhui.client3507056.TestSupport.texts;
import static cn.zhui.client3507056.TestSupport.waitFor;
import static cn.zhui.client3507056.TestSupport.webPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.zhui.client3507056.view.ActionView;
import cn.zhui.client3507056.view.CShakeView;
import cn.zhui.client3507056.view.InnerWebView;
import cn.zhui.client3507056.view.ModulePageView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DialogHelper;

/**
 * The web screens, each opened from the home page's "网页与媒体" (module 20) on the stand-in
 * server: splash ad and start page, HTML mode browser and its icon, embedded page, picture viewer,
 * media player, share and shake.
 */
@RunWith( RobolectricTestRunner.class )
public class WebTest
{
	/**
	 * The shared server from TestSupport.serve, reset before each test; tests edit its data to
	 * steer what the app gets.
	 */
	private StubServer server;

	private main home;

	/**
	 * The app's "login" preferences, where the splash ad's LastAdvPopupDate is kept between
	 * starts.
	 */
	private SharedPreferences login;

	@Before
	public void start( ) throws Exception
	{
		this.server = TestSupport.serve( );
		this.home = Robolectric.buildActivity( main.class ).setup( ).get( );
		this.login = this.home.getSharedPreferences( "login", Context.MODE_PRIVATE );
		// The home page counts as loaded once its ModulePageView is in the content layout.
		waitFor( ( ) -> first( this.home.contentLayout, ModulePageView.class ) != null );
	}

	/** The intent of the activity the app starts next, which is not started. */
	private Intent next( )
	{
		// Any class counts, and the intent is taken off the queue, so two calls in a row return
		// two different starts.
		waitFor( ( ) -> shadowOf( RuntimeEnvironment.getApplication( ) ).peekNextStartedActivity( ) != null );
		return shadowOf( RuntimeEnvironment.getApplication( ) ).getNextStartedActivity( );
	}

	/** Runs the entry of the module (20, "网页与媒体", unless named) and returns the intent it starts. */
	private Intent open( final int module, final String title ) throws Exception
	{
		// The module is loaded straight from the server, not from a screen. Its items are matched
		// by exact title, and the first match is run.
		for ( final ActionItem item : ApiClient.loadModule( this.home, module, "" ).actionItems )
		{
			if ( item.title.equals( title ) )
			{
				DialogHelper.handleAction( this.home, item, null );
				return this.next( );
			}
		}
		// No item has that title, so the AssertionError carries the title to show which lookup
		// failed.
		throw new AssertionError( title );
	}

	private static <T extends Activity> T start( final Class<T> type, final Intent intent )
	{
		// Built through its full lifecycle with the given intent, so the activity sees the extras
		// the app put there.
		return Robolectric.buildActivity( type, intent ).setup( ).get( );
	}

	private static void touch( final View view, final int action, final float y )
	{
		// Down and event times are 0 and x is fixed at 10, so only y changes between events: a
		// DOWN at 300 followed by a MOVE to 250 is a 50-pixel drag upward.
		view.dispatchTouchEvent( MotionEvent.obtain( 0, 0, action, 10, y, 0 ) );
		// Idling lets what the touch posted run before the test reads the views.
		shadowOf( Looper.getMainLooper( ) ).idle( );
	}

	/** What a page's file field asks for. */
	private static WebChromeClient.FileChooserParams anyFile( )
	{
		return new WebChromeClient.FileChooserParams( )
		{
			// @formatter:off
			@Override public int getMode( ) { return MODE_OPEN; }
			@Override public String[ ] getAcceptTypes( ) { return new String[ ] { "" }; }
			@Override public boolean isCaptureEnabled( ) { return false; }
			@Override public CharSequence getTitle( ) { return null; }
			@Override public String getFilenameHint( ) { return null; }
			@Override public Intent createIntent( ) { return null; }
			// @formatter:on
		};
	}

	private String url( final String path )
	{
		// The app's pages and pictures are all expected under the server's base URL, so tests
		// compare against full URLs built here.
		return this.server.baseUrl( ) + path;
	}

	/** Whether the start page has loaded under the splash screen. */
	private boolean loaded( final PhoneGap start )
	{
		// The WebView is null until the activity has put it up, hence the check before reading its
		// last URL.
		final WebView web = first( start.getWindow( ).getDecorView( ), WebView.class );
		// Only loadUrl counts, so the start page has loaded once its URL is the last one asked
		// for.
		return web != null && this.url( "/page/start" ).equals( shadowOf( web ).getLastLoadedUrl( ) );
	}

	private HtmlModeActivity html( ) throws Exception
	{
		final HtmlModeActivity html = start( HtmlModeActivity.class, this.open( 20, "微店网页版" ) );
		// webView is set some time after setup, so the helper waits for it before returning.
		waitFor( ( ) -> html.webView != null );
		return html;
	}

	@Test
	public void splashAdShowsItsPictureWhoseTapRunsItsActionThenTheStartPageLoads( ) throws Exception
	{
		// The entry "欢迎页" opens a PhoneGap activity, which shows the ad over the start page.
		final PhoneGap start = start( PhoneGap.class, this.open( 20, "欢迎页" ) );
		// The picture arrives in the background, so the test waits until the image has a drawable.
		waitFor( ( ) -> start.advImage != null && start.advImage.getDrawable( ) != null );
		assertEquals( View.VISIBLE, start.advLayout.getVisibility( ) );
		// The ad's backdrop is the opaque colour 0xFF212121.
		assertEquals( 0xFF212121, ( ( ColorDrawable ) start.advLayout.getBackground( ) ).getColor( ) );
		// While the ad shows, the start page has not been loaded yet.
		assertFalse( this.loaded( start ) );
		start.advImage.performClick( );
		// A tap runs the ad's action, here of type 300, and takes the ad away.
		assertEquals( 300, ( ( ActionItem ) this.next( ).getSerializableExtra( "ActionItem" ) ).actionType );
		assertEquals( View.GONE, start.advLayout.getVisibility( ) );
		waitFor( ( ) -> this.loaded( start ) );
		// Showing the ad records when it was shown, which the interval test relies on.
		assertNotNull( this.login.getString( "LastAdvPopupDate", null ) );
	}

	@Test
	public void splashAdWaitsItsIntervalThenGoesAfterItsDelay( ) throws Exception
	{
		// The same pattern as the stored value, which the test later parses back.
		final SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
		// shown 59 minutes ago, every 60 minutes: not yet
		this.login.edit( ).putString( "LastAdvPopupDate", format.format( new Date( System.currentTimeMillis( ) - 59 * 60000 ) ) ).commit( );
		final Intent intent = this.open( 20, "欢迎页" );
		// The same intent serves both starts, so only the stored date differs between them.
		final PhoneGap early = start( PhoneGap.class, intent );
		waitFor( ( ) -> this.loaded( early ) );
		// When the ad is not due, the ad layout is never created, so the field stays null.
		assertNull( early.advLayout );
		// At 61 minutes ago, past the 60-minute interval, the ad is due.
		this.login.edit( ).putString( "LastAdvPopupDate", format.format( new Date( System.currentTimeMillis( ) - 61 * 60000 ) ) ).commit( );
		final PhoneGap due = start( PhoneGap.class, intent );
		waitFor( ( ) -> due.advImage != null && due.advImage.getDrawable( ) != null );
		// its delay is 3 seconds
		waitFor( ( ) -> {
			// Each round moves the looper clock by half a second, so three seconds pass in about
			// six rounds, well within waitFor's ten real seconds.
			shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofMillis( 500 ) );
			return this.loaded( due );
		} );
		assertEquals( View.GONE, due.advLayout.getVisibility( ) );
		// The date is rewritten on showing, so it now parses to a time within the last minute.
		assertTrue( format.parse( this.login.getString( "LastAdvPopupDate", "" ) ).getTime( ) > System.currentTimeMillis( ) - 60000 );
	}

	@Test
	public void startPageDoesNotWaitForAnAdOfAnotherTypeOrWithoutItsPicture( ) throws Exception
	{
		final Intent intent = this.open( 20, "欢迎页" );
		// The entry was looked up before this edit, which only affects what the next PhoneGap
		// fetches. displayType 2 is an ad of another type, and the start page loads without
		// waiting for it.
		this.server.find( "advConfig", "softId", 3507056 ).put( "displayType", 2 );
		final PhoneGap other = start( PhoneGap.class, intent );
		waitFor( ( ) -> this.loaded( other ) );
		// Type 0 with a picture URL the server cannot give: the picture fails, so the layout is
		// hidden and the start page goes on.
		this.server.find( "advConfig", "softId", 3507056 ).put( "displayType", 0 ).put( "imageUrl", "/none.png" );
		final PhoneGap failed = start( PhoneGap.class, intent );
		waitFor( ( ) -> this.loaded( failed ) );
		assertEquals( View.GONE, failed.advLayout.getVisibility( ) );
		// A failed picture counts as not shown, so no date is stored.
		assertNull( this.login.getString( "LastAdvPopupDate", null ) );
	}

	@Test
	public void htmlModeShowsThePageWithItsToolbarFullScreenBridgeAlertUploadAndDownload( ) throws Exception
	{
		// home -> 商品分类 -> 网页与媒体 -> 微店网页版
		final WebView homePage = ModulePageView.getWebView( first( this.home.contentLayout, ModulePageView.class ) );
		// Calling the home page's WebViewClient with an actiongroup URL acts as a link tapped on
		// that page; it starts the goods list.
		homePage.getWebViewClient( ).shouldOverrideUrlLoading( homePage, "actiongroup:1" );
		final BaseActivity goods = start( BaseActivity.class, this.next( ) );
		waitFor( ( ) -> find( goods.contentLayout, "网页与媒体" ) != null );
		click( goods.contentLayout, "网页与媒体" );
		final BaseActivity web = start( BaseActivity.class, this.next( ) );
		waitFor( ( ) -> find( web.contentLayout, "微店网页版" ) != null );
		click( web.contentLayout, "微店网页版" );
		final HtmlModeActivity html = start( HtmlModeActivity.class, this.next( ) );
		waitFor( ( ) -> html.webView != null );
		// The entry's page is /page/welcome, loaded with JavaScript on and the loading view gone
		// once it is up.
		assertEquals( this.url( "/page/welcome" ), shadowOf( html.webView ).getLastLoadedUrl( ) );
		assertTrue( html.webView.getSettings( ).getJavaScriptEnabled( ) );
		assertEquals( View.GONE, HtmlModeActivity.getLoadingView( html ).getVisibility( ) );
		// the progress shows while the page loads, its pictures come once it has
		final WebViewClient client = shadowOf( html.webView ).getWebViewClient( );
		client.onPageStarted( html.webView, this.url( "/page/welcome" ), null );
		assertEquals( View.VISIBLE, HtmlModeActivity.getProgressWrapper( html ).getVisibility( ) );
		client.onPageFinished( html.webView, this.url( "/page/welcome" ) );
		assertEquals( View.GONE, HtmlModeActivity.getProgressWrapper( html ).getVisibility( ) );
		assertFalse( html.webView.getSettings( ).getBlockNetworkImage( ) );
		HtmlModeActivity.getRefreshButton( html ).performClick( );
		// The refresh button reloads the page exactly once.
		assertEquals( 1, shadowOf( html.webView ).getReloadInvocations( ) );
		// the page's script runs the app's actions
		( ( JavascriptInterface ) shadowOf( html.webView ).getJavascriptInterface( "zhuievent" ) ).doAction( 300, "1", "店铺公告" );
		// Idling lets the action reach the main thread before the started intent is read.
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertEquals( "店铺公告", ( ( ActionItem ) this.next( ).getSerializableExtra( "ActionItem" ) ).title );
		// a page of another site runs none
		html.webView.loadUrl( "http://example.com/" );
		( ( JavascriptInterface ) shadowOf( html.webView ).getJavascriptInterface( "zhuievent" ) ).doAction( 300, "1", "店铺公告" );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		// Nothing new was started; the earlier intent had already been taken off by next.
		assertNull( shadowOf( RuntimeEnvironment.getApplication( ) ).peekNextStartedActivity( ) );
		// full screen: a touch of the page puts the toolbar away for the floating buttons
		final View toolbar = HtmlModeActivity.getToolbar( html );
		assertEquals( View.VISIBLE, toolbar.getVisibility( ) );
		touch( html.webView, MotionEvent.ACTION_DOWN, 100 );
		assertEquals( View.GONE, toolbar.getVisibility( ) );
		final ImageView back = HtmlModeActivity.getBackButton( html ), restore = HtmlModeActivity.getRestoreButton( html );
		// The floating back button appears once the toolbar is put away.
		assertEquals( View.VISIBLE, back.getVisibility( ) );
		// a drag of the restore button takes the back button along, and leaves the toolbar away
		final int top = restore.getTop( );
		touch( restore, MotionEvent.ACTION_DOWN, 300 );
		touch( restore, MotionEvent.ACTION_MOVE, 250 );
		touch( restore, MotionEvent.ACTION_UP, 250 );
		// The drag from y 300 to 250 moves the restore button up by 50, and the back button by the
		// same amount.
		assertEquals( top - 50, restore.getTop( ) );
		assertEquals( top - 50, back.getTop( ) );
		assertEquals( View.GONE, toolbar.getVisibility( ) );
		// a tap of it brings the toolbar back
		touch( restore, MotionEvent.ACTION_DOWN, 250 );
		touch( restore, MotionEvent.ACTION_UP, 250 );
		assertEquals( View.VISIBLE, toolbar.getVisibility( ) );
		// With the toolbar back, the floating back button hides again.
		assertEquals( View.GONE, back.getVisibility( ) );
		// alert(), a file field, a download
		final WebChromeClient chrome = shadowOf( html.webView ).getWebChromeClient( );
		// Returning true means the app shows the alert in its own dialog; the JsResult's listener
		// does nothing here.
		assertTrue( chrome.onJsAlert( html.webView, "", "欢迎光临", new JsResult( result -> {
		} ) ) );
		assertEquals( "欢迎光临", shadowOf( dialog( ) ).getMessage( ).toString( ) );
		// A one-element holder lets the callback lambda store the chosen Uri array.
		final Uri[ ][ ] chosen = new Uri[ 1 ][ ];
		chrome.onShowFileChooser( html.webView, value -> chosen[ 0 ] = value, anyFile( ) );
		// The picture is asked for through a chooser started for a result, and the wrapped intent
		// carries the type.
		final Intent chooser = shadowOf( html ).getNextStartedActivityForResult( ).intent;
		assertEquals( "image/*", ( ( Intent ) chooser.getParcelableExtra( Intent.EXTRA_INTENT ) ).getType( ) );
		// Delivering the result hands the picked content URI to the page's callback.
		shadowOf( html ).receiveResult( chooser, Activity.RESULT_OK, new Intent( ).setData( Uri.parse( "content://photos/2" ) ) );
		assertEquals( "content://photos/2", chosen[ 0 ][ 0 ].toString( ) );
		// The callback is cleared once it has been used.
		assertNull( HtmlModeActivity.getUploadCallback( html ) );
		shadowOf( html.webView ).getDownloadListener( ).onDownloadStart( this.url( "/page/catalog.apk" ), "", "", "", 1 );
		// A download first asks; the positive button starts an intent whose data is the file's
		// URL.
		dialog( ).getButton( DialogInterface.BUTTON_POSITIVE ).performClick( );
		assertEquals( this.url( "/page/catalog.apk" ), this.next( ).getDataString( ) );
	}

	@Test
	public void htmlModeIconShowsAndRunsItsActionOrFadesOut( ) throws Exception
	{
		final HtmlModeActivity tapped = this.html( );
		// the page waits for the icon
		final ImageView icon = HtmlModeActivity.getIconView( tapped );
		assertNotNull( icon.getDrawable( ) );
		icon.performClick( );
		assertEquals( 302, ( ( ActionItem ) this.next( ).getSerializableExtra( "ActionItem" ) ).actionType );
		assertEquals( View.GONE, icon.getVisibility( ) );
		final HtmlModeActivity left = this.html( );
		assertEquals( View.VISIBLE, HtmlModeActivity.getIconView( left ).getVisibility( ) );
		shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofSeconds( 5 ) );
		assertEquals( View.GONE, HtmlModeActivity.getIconView( left ).getVisibility( ) );
	}

	@Test
	public void htmlModeBackGoesBackOrAsksToExitAndDragsWithTheRestoreButton( ) throws Exception
	{
		final HtmlModeActivity html = this.html( );
		touch( html.webView, MotionEvent.ACTION_DOWN, 100 );
		final ImageView back = HtmlModeActivity.getBackButton( html ), restore = HtmlModeActivity.getRestoreButton( html );
		// Shown dialogs accumulate over the test, so counts are taken relative to this one.
		final int dialogs = ShadowDialog.getShownDialogs( ).size( );
		// no history: one question, whether to exit; cancel stays
		touch( back, MotionEvent.ACTION_DOWN, 300 );
		touch( back, MotionEvent.ACTION_UP, 300 );
		// One tap gives exactly one dialog, the exit question.
		assertEquals( dialogs + 1, ShadowDialog.getShownDialogs( ).size( ) );
		assertEquals( html.getString( R.string.exit_dialog_message ), shadowOf( dialog( ) ).getMessage( ).toString( ) );
		// The negative button dismisses it, and the activity stays open.
		dialog( ).getButton( DialogInterface.BUTTON_NEGATIVE ).performClick( );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertNull( dialog( ) );
		assertFalse( html.isFinishing( ) );
		// with history: back
		shadowOf( html.webView ).setCanGoBack( true );
		touch( back, MotionEvent.ACTION_DOWN, 300 );
		touch( back, MotionEvent.ACTION_UP, 300 );
		assertEquals( 1, shadowOf( html.webView ).getGoBackInvocations( ) );
		// a drag moves both floating buttons, and is no tap
		final int top = back.getTop( );
		touch( back, MotionEvent.ACTION_DOWN, 300 );
		touch( back, MotionEvent.ACTION_MOVE, 200 );
		touch( back, MotionEvent.ACTION_UP, 200 );
		// A drag from y 300 to 200 moves both buttons up by 100.
		assertEquals( top - 100, back.getTop( ) );
		assertEquals( top - 100, restore.getTop( ) );
		// There is no new go-back and no new dialog, because a drag does not count as a tap.
		assertEquals( 1, shadowOf( html.webView ).getGoBackInvocations( ) );
		assertEquals( dialogs + 1, ShadowDialog.getShownDialogs( ).size( ) );
		// stop with nothing loading asks too
		HtmlModeActivity.getStopButton( html ).performClick( );
		assertEquals( html.getString( R.string.exit_dialog_message ), shadowOf( dialog( ) ).getMessage( ).toString( ) );
	}

	@Test
	public void embeddedPageRoutesItsLinksKeepsItsHistoryAndTitleAndAsksBeforeDownloads( ) throws Exception
	{
		// The entry "门店指南" opens a BaseActivity that embeds an InnerWebView on /page/inner.
		final BaseActivity host = start( BaseActivity.class, this.open( 20, "门店指南" ) );
		final InnerWebView web = first( host.contentLayout, InnerWebView.class );
		assertEquals( this.url( "/page/inner" ), shadowOf( web ).getLastLoadedUrl( ) );
		final WebViewClient client = shadowOf( web ).getWebViewClient( );
		// Ordinary pages load inside the view (false), while the app's own actiongroup links are
		// taken over (true).
		assertFalse( client.shouldOverrideUrlLoading( web, this.url( "/page/news" ) ) );
		assertTrue( client.shouldOverrideUrlLoading( web, "actiongroup:1" ) );
		// Of the two visits, only the news page goes onto the back history; the Jump.aspx address
		// is not kept.
		client.doUpdateVisitedHistory( web, this.url( "/page/news" ), false );
		client.doUpdateVisitedHistory( web, this.url( "/Jump.aspx?to=2" ), false );
		assertEquals( 1, web.historyback.size( ) );
		assertEquals( this.url( "/page/news" ), web.historyback.peek( ).url );
		client.onPageFinished( web, this.url( "/page/inner" ) );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		// Once the page finishes, its title shows somewhere on the host's screen.
		assertTrue( texts( host.getWindow( ).getDecorView( ) ).contains( web.getTitle( ) ) );
		client.onReceivedError( web, -2, "网络不通", this.url( "/page/news" ) );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		// A load error shows its description as a toast.
		assertEquals( "网络不通", ShadowToast.getTextOfLatestToast( ) );
		shadowOf( web ).getDownloadListener( ).onDownloadStart( this.url( "/page/guide.pdf" ), "", "", "", 1 );
		dialog( ).getButton( DialogInterface.BUTTON_POSITIVE ).performClick( );
		// As in HTML mode, the download is confirmed first and then opened by its URL.
		assertEquals( this.url( "/page/guide.pdf" ), this.next( ).getDataString( ) );
		// a file field: the chooser's answer goes to it through the host
		final Uri[ ][ ] chosen = new Uri[ 1 ][ ];
		shadowOf( web ).getWebChromeClient( ).onShowFileChooser( web, value -> chosen[ 0 ] = value, anyFile( ) );
		final Intent chooser = shadowOf( host ).getNextStartedActivityForResult( ).intent;
		// A cancelled choice with no data leaves the page's callback without a value and clears
		// the view's pending upload message.
		shadowOf( host ).receiveResult( chooser, Activity.RESULT_CANCELED, null );
		assertNull( chosen[ 0 ] );
		assertNull( web.mUploadMessage );
	}

	@Test
	public void pictureOpensInTheDialogThenTheViewerWithItsBar( ) throws Exception
	{
		// Module 8's "意见反馈" form holds the picture; waiting for "提交反馈" makes sure the form has
		// loaded.
		final BaseActivity form = start( BaseActivity.class, this.open( 8, "意见反馈" ) );
		final ActionView view = first( form.contentLayout, ActionView.class );
		waitFor( ( ) -> find( view, "提交反馈" ) != null );
		// The form's first ImageView opens the picture in ImageViewDialogActivity.
		first( view, ImageView.class ).performClick( );
		final ImageViewDialogActivity dialog = start( ImageViewDialogActivity.class, this.next( ) );
		first( dialog.findViewById( android.R.id.content ), ImageView.class ).performClick( );
		// A tap on the dialog's picture closes the dialog and starts the full viewer.
		assertTrue( dialog.isFinishing( ) );
		final ImageViewerActivity viewer = start( ImageViewerActivity.class, this.next( ) );
		final WebView web = ImageViewerActivity.getWebView( viewer );
		assertEquals( this.url( "/image/feedback.png" ), shadowOf( web ).getLastLoadedUrl( ) );
		shadowOf( web ).getWebViewClient( ).onReceivedError( web, -8, "超时", this.url( "/image/feedback.png" ) );
		// Load errors show as a toast that puts "加载失败: " before the description.
		assertEquals( "加载失败: 超时", ShadowToast.getTextOfLatestToast( ) );
		// Loading something else first shows that retry reloads the picture's URL, not the last
		// one loaded.
		web.loadUrl( "about:blank" );
		click( viewer.getWindow( ).getDecorView( ), "重试" );
		assertEquals( this.url( "/image/feedback.png" ), shadowOf( web ).getLastLoadedUrl( ) );
		// the bar goes after a while, a touch brings it back
		final View bar = viewer.findViewById( R.id.viewer_bar );
		shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofSeconds( 5 ) );
		assertEquals( View.GONE, bar.getVisibility( ) );
		touch( web, MotionEvent.ACTION_DOWN, 100 );
		assertEquals( View.VISIBLE, bar.getVisibility( ) );
		final GridView actions = viewer.findViewById( R.id.viewer_actions );
		// The adapter builds a fresh view here; position 1 is the thumbnail action.
		final View thumbnail = actions.getAdapter( ).getView( 1, null, actions );
		assertTrue( texts( thumbnail ).contains( "查看缩略图" ) );
		thumbnail.performClick( );
		// The thumbnail page reaches the WebView as HTML, which webPage reads.
		waitFor( ( ) -> webPage( web ).contains( "缩略图" ) );
		final View home = actions.getAdapter( ).getView( 0, null, actions );
		assertTrue( texts( home ).contains( "首页" ) );
		home.performClick( );
		final Intent main = this.next( );
		assertEquals( main.class.getName( ), main.getComponent( ).getClassName( ) );
		// Home goes back to main with exactly these two flags, so an existing home activity is
		// brought forward rather than stacked.
		assertEquals( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags( ) );
		click( viewer.getWindow( ).getDecorView( ), "关闭" );
		assertTrue( viewer.isFinishing( ) );
	}

	@Test
	public void mediaPlaysWithItsTimeSeeksPausesAndCloses( ) throws Exception
	{
		final Intent intent = this.open( 20, "店铺宣传片" );
		// The entry is looked up first but the player is built after this, so ShadowMediaPlayer
		// knows the 30-second length when the activity sets its source.
		ShadowMediaPlayer.addMediaInfo( DataSource.toDataSource( this.url( "/media/promo30.wav" ) ), new ShadowMediaPlayer.MediaInfo( 30000, 0 ) );
		final ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity( MediaPlayerActivity.class, intent ).setup( );
		final MediaPlayerActivity player = controller.get( );
		final MediaPlayer media = MediaPlayerActivity.getMediaPlayer( player );
		// The time text becoming visible marks the player as ready.
		waitFor( ( ) -> MediaPlayerActivity.getTimeText( player ).getVisibility( ) == View.VISIBLE );
		assertEquals( View.GONE, MediaPlayerActivity.getLoadingView( player ).getVisibility( ) );
		assertTrue( media.isPlaying( ) );
		shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofSeconds( 12 ) );
		// Twelve seconds of looper time move the shadow player to 12 of its 30 seconds.
		waitFor( ( ) -> MediaPlayerActivity.getTimeText( player ).getText( ).toString( ).equals( "00:12 / 00:30" ) );
		final SeekBar seek = MediaPlayerActivity.getSeekBar( player );
		// The seek bar works in percent, so 12 of 30 seconds is 40.
		assertEquals( 40, seek.getProgress( ) );
		// A user move to 50 seeks to half of 30 seconds, that is 15 seconds.
		shadowOf( seek ).getOnSeekBarChangeListener( ).onProgressChanged( seek, 50, true );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertEquals( 15, media.getCurrentPosition( ) / 1000 );
		final ImageView play = MediaPlayerActivity.getPlayButton( player );
		play.performClick( );
		assertFalse( media.isPlaying( ) );
		// When paused, the button shows the play picture; when playing, it shows the pause
		// picture.
		assertEquals( R.drawable.play, shadowOf( play.getDrawable( ) ).getCreatedFromResId( ) );
		play.performClick( );
		assertTrue( media.isPlaying( ) );
		assertEquals( R.drawable.pause, shadowOf( play.getDrawable( ) ).getCreatedFromResId( ) );
		click( player.getWindow( ).getDecorView( ), "关闭" );
		assertTrue( player.isFinishing( ) );
		// Running the rest of the lifecycle releases the player, which leaves it in state END.
		controller.pause( ).stop( ).destroy( );
		assertEquals( ShadowMediaPlayer.State.END, shadowOf( media ).getState( ) );
	}

	@Test
	public void shareHandsTitleDescriptionAndPictureToTheChooser( )
	{
		final ActionItem item = new ActionItem( );
		item.title = "春季新品上市";
		// Title, description and a picture path are passed as extras alongside the item.
		final Intent post = new Intent( this.home, ShareActivity.class ).putExtra( "ActionItem", item ).putExtra( "Title", "张三的微博" ).putExtra( "ImageURL", "/image/post.png" ).putExtra( "Description", "今天到店了" );
		final ShareActivity share = start( ShareActivity.class, post );
		// ShareActivity hands off to a system chooser as soon as it starts.
		final Intent chooser = shadowOf( share ).getNextStartedActivity( );
		assertEquals( Intent.ACTION_CHOOSER, chooser.getAction( ) );
		final Intent send = chooser.getParcelableExtra( Intent.EXTRA_INTENT );
		assertEquals( "张三的微博", send.getStringExtra( Intent.EXTRA_SUBJECT ) );
		// The text joins title, description and the picture's full URL, one per line; the path is
		// resolved against the server's base URL.
		assertEquals( "张三的微博\n今天到店了\n" + this.url( "/image/post.png" ), send.getStringExtra( Intent.EXTRA_TEXT ) );
		// It finishes itself after handing off.
		assertTrue( share.isFinishing( ) );
		// without a title the item's stands in
		final ShareActivity untitled = start( ShareActivity.class, new Intent( this.home, ShareActivity.class ).putExtra( "ActionItem", item ) );
		// With only the item given, the text is the item's title alone.
		assertEquals( "春季新品上市", ( ( Intent ) shadowOf( untitled ).getNextStartedActivity( ).getParcelableExtra( Intent.EXTRA_INTENT ) ).getStringExtra( Intent.EXTRA_TEXT ) );
	}

	@Test
	public void shakeFindsWhatATapRunsOrShowsTheError( ) throws Exception
	{
		final SensorManager sensors = ( SensorManager ) RuntimeEnvironment.getApplication( ).getSystemService( Activity.SENSOR_SERVICE );
		final Sensor accelerometer = ShadowSensor.newInstance( Sensor.TYPE_ACCELEROMETER );
		// The accelerometer is registered before the host is built, so the shake view finds it
		// when it starts listening.
		shadowOf( sensors ).addSensor( accelerometer );
		final BaseActivity host = start( BaseActivity.class, this.open( 20, "摇一摇" ) );
		final CShakeView view = first( host.contentLayout, CShakeView.class );
		final CShakeView.ShakeDetector detector = CShakeView.getShakeDetector( view );
		// lying still is no shake
		shadowOf( sensors ).sendSensorEventToListeners( SensorEventBuilder.newBuilder( accelerometer, new float[ ] { 0, 0, 9.8f } ).build( ) );
		// A reading of gravity alone leaves the detector listening.
		assertTrue( shadowOf( sensors ).hasListener( detector ) );
		shadowOf( sensors ).sendSensorEventToListeners( SensorEventBuilder.newBuilder( accelerometer, new float[ ] { 25, 8, 9.8f } ).build( ) );
		// A strong sideways reading counts as a shake, and the detector stops listening while the
		// result is fetched.
		assertFalse( shadowOf( sensors ).hasListener( detector ) );
		waitFor( ( ) -> find( view, "店铺公告" ) != null );
		// Once the result "店铺公告" shows, the detector listens again.
		assertTrue( shadowOf( sensors ).hasListener( detector ) );
		click( view, "店铺公告" );
		// Tapping the result runs its action, of type 300.
		assertEquals( 300, ( ( ActionItem ) this.next( ).getSerializableExtra( "ActionItem" ) ).actionType );
		// nothing to find: the alert
		this.server.data.put( "shakes", new JSONObject( ) );
		shadowOf( sensors ).sendSensorEventToListeners( SensorEventBuilder.newBuilder( accelerometer, new float[ ] { 25, 8, 9.8f } ).build( ) );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( host.getString( R.string.shake_failed ), shadowOf( dialog( ) ).getMessage( ).toString( ) );
		// The earlier result is cleared when the failure shows.
		assertNull( find( view, "店铺公告" ) );
	}
}
