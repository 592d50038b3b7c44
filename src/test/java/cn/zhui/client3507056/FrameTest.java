/*
 * Exercises main's frame under Robolectric against a fresh StubServer: the home module page, its
 * link handling, the slide menu, going home, tabs, the tip and the double back press. Setup keeps
 * the ActivityController so a test can deliver a new intent later, and waits until the home web
 * view holds its welcome text. page() and web() look the ModulePageView up again on every call
 * because going home replaces it. Started activities are taken from the application's shadow
 * queue: opened() removes one without waiting, so callers run waitForOpened first.
 */
package cn.zhui.client3507056;

import static cn.zhui.client3507056.TestSupport.click;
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

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import cn.zhui.client3507056.view.ModulePageView;
import unnamed.ModulePage;

/**
 * The frame: start, the home page and its links, the slide menu, going home, tabs and tip.
 */
@RunWith( RobolectricTestRunner.class )
public class FrameTest
{
	private stubserver.StubServer server;

	/**
	 * Kept for menuHomeReturnsToMainWhichShowsItsHomeAgain, which hands main a new intent through
	 * it.
	 */
	private ActivityController<main> controller;

	private main home;

	@Before
	public void start( ) throws Exception
	{
		this.server = TestSupport.serve( );
		this.controller = Robolectric.buildActivity( main.class ).setup( );
		this.home = this.controller.get( );
		// Setup is complete only when the page exists and its web view shows the home page's text.
		waitFor( ( ) -> this.page( ) != null && webPage( this.web( ) ).contains( "欢迎光临微店" ) );
	}

	private ModulePageView page( )
	{
		// Looked up on each call, as the page object changes when main shows its home again.
		return first( this.home.contentLayout, ModulePageView.class );
	}

	private WebView web( )
	{
		return ModulePageView.getWebView( this.page( ) );
	}

	private View screen( )
	{
		return this.home.getWindow( ).getDecorView( );
	}

	/** The activity that the app started last, started for real. */
	private BaseActivity opened( )
	{
		final Intent intent = shadowOf( RuntimeEnvironment.getApplication( ) ).getNextStartedActivity( );
		// Unlike a waiting lookup, this fails at once when the queue is empty, so callers wait
		// first with waitForOpened.
		assertNotNull( "nothing was opened", intent );
		return Robolectric.buildActivity( BaseActivity.class, intent ).setup( ).get( );
	}

	private void waitForOpened( )
	{
		waitFor( ( ) -> shadowOf( RuntimeEnvironment.getApplication( ) ).peekNextStartedActivity( ) != null );
	}

	@Test
	public void startShowsTheHomeModuleWithTabsAndTip( )
	{
		assertTrue( texts( this.screen( ) ).containsAll( java.util.Arrays.asList( "微店首页", "首页", "资讯", "商品", "新品资讯", "点右上角的菜单查看更多栏目" ) ) );
		// The home module is shown by its web view, so the native content view stays gone.
		assertEquals( View.GONE, ModulePageView.getContentView( this.page( ) ).getVisibility( ) );
	}

	@Test
	public void nativeModuleShowsItsEntriesOnItsBackgroundColour( )
	{
		// The link action:0 runs the home page's first entry, which opens a native module: its web
		// view gone and its entries shown.
		this.web( ).getWebViewClient( ).shouldOverrideUrlLoading( this.web( ), "action:0" );
		this.waitForOpened( );
		final BaseActivity news = this.opened( );
		final ModulePageView page = first( news.contentLayout, ModulePageView.class );
		waitFor( ( ) -> find( page, "春季新品上市" ) != null );
		assertEquals( View.GONE, ModulePageView.getWebView( page ).getVisibility( ) );
		assertEquals( "新品资讯", ( ( ModulePage ) news.getIntent( ).getSerializableExtra( "ModulePage" ) ).title );
		// its background image comes from the server; a page without one keeps its colour
		waitFor( ( ) -> ModulePageView.getContentView( page ).getBackground( ) instanceof BitmapDrawable );
		this.web( ).getWebViewClient( ).shouldOverrideUrlLoading( this.web( ), "action:1" );
		this.waitForOpened( );
		final ModulePageView goods = first( this.opened( ).contentLayout, ModulePageView.class );
		waitFor( ( ) -> find( goods, "服装" ) != null );
		// The goods module has no background image, so its content view keeps a plain white
		// ColorDrawable.
		assertEquals( Color.WHITE, ( ( ColorDrawable ) ModulePageView.getContentView( goods ).getBackground( ) ).getColor( ) );
	}

	@Test
	public void failedStatusShowsTheServersMessageAndItsActions( )
	{
		this.web( ).getWebViewClient( ).shouldOverrideUrlLoading( this.web( ), "action:0" );
		this.waitForOpened( );
		final BaseActivity news = this.opened( );
		waitFor( ( ) -> find( news.contentLayout, "春季新品上市" ) != null );
		// Clicking the entry gives a failure status, shown as a dialog with the server's title and
		// actions; action 0 opens the home module.
		click( news.contentLayout, "春季新品上市" );
		waitFor( ( ) -> TestSupport.dialog( ) != null );
		final AlertDialog dialog = TestSupport.dialog( );
		assertEquals( "栏目不存在或已关闭", shadowOf( dialog ).getTitle( ).toString( ) );
		assertEquals( "返回首页", shadowOf( dialog ).getItems( )[ 0 ].toString( ) );
		shadowOf( dialog ).clickOnItem( 0 );
		this.waitForOpened( );
		assertEquals( "微店首页", ( ( ModulePage ) shadowOf( RuntimeEnvironment.getApplication( ) ).getNextStartedActivity( ).getSerializableExtra( "ModulePage" ) ).title );
	}

	@Test
	public void exceptionOffersRetryWhichReloads( ) throws Exception
	{
		// an answer the app can't read
		this.server.find( "modules", "id", 1 ).put( "backgroundColor", "red" );
		// backgroundColor "red" cannot be read by the app, so reloading ends in the exception
		// alert with loading already cleared.
		ModulePageView.reloadPage( this.page( ) );
		waitFor( ( ) -> TestSupport.dialog( ) != null );
		final AlertDialog dialog = TestSupport.dialog( );
		assertFalse( ModulePageView.isLoading( this.page( ) ) );
		this.server.reset( );
		// The server is reset and the result cleared before the retry, so the data checked next
		// comes from the new load.
		ModulePageView.setPageResult( this.page( ), null );
		dialog.getButton( DialogInterface.BUTTON_POSITIVE ).performClick( );
		waitFor( ( ) -> ModulePageView.getData( this.page( ) ) != null );
		assertEquals( "微店首页", ModulePageView.getData( this.page( ) ).title );
		// Pending main-thread work runs first; the page finished call then clears loading.
		shadowOf( Looper.getMainLooper( ) ).idle( );
		// the web view finishes the page
		this.web( ).getWebViewClient( ).onPageFinished( this.web( ), "" );
		assertFalse( ModulePageView.isLoading( this.page( ) ) );
	}

	@Test
	public void linksRunActionsAndGoToTheSystem( )
	{
		final android.webkit.WebViewClient client = this.web( ).getWebViewClient( );
		// An http link returns false and is left to the web view; a tel link is handled and starts
		// ACTION_VIEW with the same URI.
		assertFalse( client.shouldOverrideUrlLoading( this.web( ), "http://example.com/page.html" ) );
		assertTrue( client.shouldOverrideUrlLoading( this.web( ), "tel:4008001234" ) );
		final Intent dial = shadowOf( this.home ).getNextStartedActivity( );
		assertEquals( Intent.ACTION_VIEW, dial.getAction( ) );
		assertEquals( "tel:4008001234", dial.getDataString( ) );
		// a group link is resolved again as "actionitems:1", the page's second item
		assertTrue( client.shouldOverrideUrlLoading( this.web( ), "actiongroup:1" ) );
		// The group link starts a module page, whose title is read from the queued intent.
		this.waitForOpened( );
		assertEquals( "商品分类", ( ( ModulePage ) shadowOf( RuntimeEnvironment.getApplication( ) ).getNextStartedActivity( ).getSerializableExtra( "ModulePage" ) ).title );
	}

	@Test
	public void downloadAsksFirstThenGoesToTheBrowser( )
	{
		// The download listener only asks: a dialog with the unsupported message, whose positive
		// button starts the browser on the URL after the looper runs.
		shadowOf( this.web( ) ).getDownloadListener( ).onDownloadStart( "http://127.0.0.1/app.apk", "", "", "application/octet-stream", 10 );
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog( );
		assertEquals( this.home.getString( R.string.download_unsupported ), shadowOf( dialog ).getMessage( ).toString( ) );
		dialog.getButton( DialogInterface.BUTTON_POSITIVE ).performClick( );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertEquals( "http://127.0.0.1/app.apk", shadowOf( this.home ).getNextStartedActivity( ).getDataString( ) );
	}

	@Test
	public void menuListsTheModulesEntriesAndReloads( ) throws Exception
	{
		this.home.onKeyDown( KeyEvent.KEYCODE_MENU, new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU ) );
		// The menu key opens the slide menu; a second of looper time lets it be shown before its
		// list is checked, holding seven entries.
		shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofSeconds( 1 ) );
		final ListView list = first( this.screen( ), ListView.class );
		assertTrue( list.isShown( ) );
		assertEquals( 7, list.getAdapter( ).getCount( ) );
		assertTrue( texts( list ).containsAll( java.util.Arrays.asList( "首页", "个人中心", "刷新", "切换站点", "店铺资讯", "联系我们", "促销" ) ) );
		// built-in icons by title words, the others from the server at double size
		final View row = list.getAdapter( ).getView( 4, null, list );
		// Row 4 gets a built-in drawable chosen from its title; the entry at 6 gets an icon
		// address on the server.
		assertEquals( R.drawable.menu_icon_news, shadowOf( row.findViewById( R.id.menu_item_icon ).getBackground( ) ).getCreatedFromResId( ) );
		assertEquals( this.server.baseUrl( ) + "/image/promotion/64x64/icon.png", ( ( unnamed.ActionItem ) list.getAdapter( ).getItem( 6 ) ).iconUrl );
		// refresh reloads the page
		ModulePageView.setPageResult( this.page( ), null );
		// The result is cleared first, so the data seen after the refresh click comes from the
		// reload.
		click( list, "刷新" );
		waitFor( ( ) -> ModulePageView.getData( this.page( ) ) != null );
		// a tap beside the panel closes the menu
		click( this.screen( ), "关闭" );
		// A tap on the close area beside the panel hides the menu after its delayed work runs.
		shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofSeconds( 1 ) );
		assertFalse( list.isShown( ) );
		// a row used again for an entry without an icon or a title keeps none of the one before
		this.home.menuBar.setItems( new java.util.ArrayList<unnamed.ActionItem>( java.util.Arrays.asList( new unnamed.ActionItem( ) ) ), "" );
		// A blank ActionItem is bound into the recycled row 4, and the row must drop the icon
		// background and name it had.
		final View plain = list.getAdapter( ).getView( 0, row, list );
		assertNull( plain.findViewById( R.id.menu_item_icon ).getBackground( ) );
		assertEquals( "", ( ( android.widget.TextView ) plain.findViewById( R.id.item_name ) ).getText( ).toString( ) );
	}

	@Test
	public void menuHomeReturnsToMainWhichShowsItsHomeAgain( )
	{
		click( this.screen( ), "菜单" );
		shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofSeconds( 1 ) );
		click( first( this.screen( ), ListView.class ), "首页" );
		// Choosing home starts main with CLEAR_TOP and SINGLE_TOP, which reuses the running main.
		final Intent intent = shadowOf( this.home ).getNextStartedActivity( );
		assertEquals( main.class.getName( ), intent.getComponent( ).getClassName( ) );
		assertEquals( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags( ) );
		final ModulePageView before = this.page( );
		// Delivering that intent makes main build a new home page; the wait checks for a different
		// page object showing the welcome text.
		this.controller.newIntent( intent );
		waitFor( ( ) -> this.page( ) != null && this.page( ) != before && webPage( this.web( ) ).contains( "欢迎" ) );
	}

	@Test
	public void siteEntryOpensTheSiteList( )
	{
		click( this.screen( ), "菜单" );
		shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofSeconds( 1 ) );
		click( first( this.screen( ), ListView.class ), "切换站点" );
		this.waitForOpened( );
		// The site entry opens a module page, whose title the started intent carries.
		assertEquals( "选择站点", ( ( ModulePage ) shadowOf( RuntimeEnvironment.getApplication( ) ).getNextStartedActivity( ).getSerializableExtra( "ModulePage" ) ).title );
	}

	@Test
	public void tabSlidesItsIndicatorAndOpensItsPageInside( )
	{
		final View tab = find( this.screen( ), "资讯" );
		click( this.screen( ), "资讯" );
		waitFor( ( ) -> find( this.home.contentLayout, "春季新品上市" ) != null );
		// The indicator is child 1 of the tab's great-grandparent.
		final View indicator = ( ( android.view.ViewGroup ) ( ( View ) tab.getParent( ) ).getParent( ).getParent( ) ).getChildAt( 1 );
		// With three tabs, the second tab's indicator moves by one third of the screen width, for
		// example 360 on a 1080-pixel screen.
		waitFor( ( ) -> indicator.getTranslationX( ) == this.home.screenWidth / 3 );
		assertEquals( 0xFFFFEB3B, ( ( android.widget.TextView ) tab ).getCurrentTextColor( ) );
		// A tab loads its module inside contentLayout, so no activity is queued.
		assertNull( shadowOf( RuntimeEnvironment.getApplication( ) ).peekNextStartedActivity( ) );
	}

	@Test
	public void tipHidesAfterItsTimeOrOnATouch( )
	{
		assertEquals( View.VISIBLE, this.home.tipView.getVisibility( ) );
		// The tip shown at start is hidden after four seconds of looper time.
		shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofSeconds( 4 ) );
		assertEquals( View.GONE, this.home.tipView.getVisibility( ) );
		this.home.showTip( "tip" );
		// A touch down anywhere on the activity hides a tip shown again, and so does a click on
		// the tip itself.
		this.home.dispatchTouchEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0 ) );
		assertEquals( View.GONE, this.home.tipView.getVisibility( ) );
		this.home.showTip( "tip" );
		this.home.tipView.performClick( );
		assertEquals( View.GONE, this.home.tipView.getVisibility( ) );
	}

	@Test
	public void backTwiceExitsButOnlyWithinItsTime( )
	{
		this.home.onBackPressed( );
		assertFalse( this.home.isFinishing( ) );
		// Three seconds after the first press the exit window has passed, so the next press counts
		// as a first press again and only the third, right after it, finishes main.
		shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofSeconds( 3 ) );
		this.home.onBackPressed( );
		assertFalse( this.home.isFinishing( ) );
		this.home.onBackPressed( );
		assertTrue( this.home.isFinishing( ) );
	}
}
