/*
 * Drives the app's content screens under Robolectric against a StubServer started fresh for each
 * test. Setup launches main and waits for its module page. entry() reads a module's entries
 * through ApiClient, and open() hands one to DialogHelper.handleAction and builds the activity
 * that the dispatcher starts. Each test then works one screen through its views and static
 * accessors, while changing the server's data in place to provoke failures. Started activities are
 * taken from the application's shadow queue, and each get removes the intent it returns, so every
 * expected start must be read exactly once and in order.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.WebChromeClient;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import cn.zhui.client3507056.view.ActionView;
import cn.zhui.client3507056.view.CListFullView;
import cn.zhui.client3507056.view.CListGalleryView;
import cn.zhui.client3507056.view.CListGridImgTxtView;
import cn.zhui.client3507056.view.CListGridView;
import cn.zhui.client3507056.view.CListView;
import cn.zhui.client3507056.view.ContentShowView;
import cn.zhui.client3507056.view.MListView;
import cn.zhui.client3507056.view.ModulePageView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CommentInputView;
import unnamed.DialogHelper;
import unnamed.GridPlaceholderItem;
import unnamed.ModulePage;

/**
 * The content screens: reader, grids, lists, item list, gallery and form, each opened by an entry
 * that the home page leads to, against the stand-in server.
 */
@RunWith( RobolectricTestRunner.class )
public class ContentTest
{
	/**
	 * Shared by all tests of a run: they edit its JSON through find and data to make answers fail
	 * or grow, and reset brings the data back before a retry.
	 */
	private StubServer server;

	/**
	 * Built in start and used as the context for ApiClient.loadModule, the default shared
	 * preferences and the string resources the assertions compare with.
	 */
	private main home;

	@Before
	public void start( ) throws Exception
	{
		// The server is started before main is built, so that the ModulePageView that main's setup
		// puts into contentLayout can get its data from it.
		this.server = TestSupport.serve( );
		this.home = Robolectric.buildActivity( main.class ).setup( ).get( );
		waitFor( ( ) -> first( this.home.contentLayout, ModulePageView.class ) != null );
	}

	/** The entry of the module "更多栏目" that has the title, as the app reads it. */
	private ActionItem entry( final String title ) throws Exception
	{
		// Titles are matched exactly; a title that module 8 does not hold throws an AssertionError
		// carrying that title as its message.
		for ( final ActionItem item : ApiClient.loadModule( this.home, 8, "" ).actionItems )
		{
			if ( item.title.equals( title ) )
			{
				return item;
			}
		}
		throw new AssertionError( title );
	}

	/** The screen that the dispatcher opens for the item. */
	private BaseActivity open( final ActionItem item )
	{
		// The dispatcher starts an activity instead of showing a view in place, so the screen only
		// exists once opened() builds the queued intent.
		DialogHelper.handleAction( this.home, item, null );
		return this.opened( );
	}

	/** The activity that the app started last, started for real. */
	private BaseActivity opened( )
	{
		// Peek leaves the intent queued so the condition can be polled; the get on the next line
		// removes it, so a later call needs a new start.
		waitFor( ( ) -> shadowOf( RuntimeEnvironment.getApplication( ) ).peekNextStartedActivity( ) != null );
		// Every started screen is built as BaseActivity from the intent whatever its component,
		// and setup takes it through create, start and resume before the caller looks into its
		// contentLayout.
		return Robolectric.buildActivity( BaseActivity.class, shadowOf( RuntimeEnvironment.getApplication( ) ).getNextStartedActivity( ) ).setup( ).get( );
	}

	/** The intent of the activity the app starts next, which is not started. */
	private Intent waitForIntent( )
	{
		// Same wait as opened(), but the intent is returned without building an activity, for
		// checks that only need its extras or data.
		waitFor( ( ) -> shadowOf( RuntimeEnvironment.getApplication( ) ).peekNextStartedActivity( ) != null );
		return shadowOf( RuntimeEnvironment.getApplication( ) ).getNextStartedActivity( );
	}

	/** The ActionItem of the activity the app starts next. */
	private ActionItem started( )
	{
		// The dispatcher puts the entry it runs into the "ActionItem" extra; a missing extra gives
		// null here.
		return ( ActionItem ) this.waitForIntent( ).getSerializableExtra( "ActionItem" );
	}

	private static void touch( final View view, final int action, final float y )
	{
		// A synthetic event at time 0 and x 10; only y varies, because the floating buttons of the
		// reader are checked by their top edge.
		view.dispatchTouchEvent( MotionEvent.obtain( 0, 0, action, 10, y, 0 ) );
	}

	@Test
	public void homeLeadsToTheContentScreens( )
	{
		// Calling the client's shouldOverrideUrlLoading directly stands for a tap on a group link
		// in the home page, and starts the walk from home to goods, to the more module and to the
		// reader.
		final WebView web = ModulePageView.getWebView( first( this.home.contentLayout, ModulePageView.class ) );
		web.getWebViewClient( ).shouldOverrideUrlLoading( web, "actiongroup:1" );
		final BaseActivity goods = this.opened( );
		waitFor( ( ) -> find( goods.contentLayout, "更多栏目" ) != null );
		click( goods.contentLayout, "更多栏目" );
		final BaseActivity more = this.opened( );
		waitFor( ( ) -> find( more.contentLayout, "意见反馈" ) != null );
		// containsAll ignores order and extra labels, so the more module may hold further entries
		// without breaking this check.
		assertTrue( texts( more.contentLayout ).containsAll( Arrays.asList( "店铺公告", "全部分类", "热销商品", "最新资讯", "我的收藏", "领券中心", "图片欣赏", "意见反馈" ) ) );
		click( more.contentLayout, "店铺公告" );
		final BaseActivity reader = this.opened( );
		final ContentShowView view = first( reader.contentLayout, ContentShowView.class );
		waitFor( ( ) -> webPage( view.webView ).contains( "春季上新" ) );
	}

	private ContentShowView reader( ) throws Exception
	{
		// Every reader test starts from the notice entry with its first page loaded, which is when
		// the wait on the following line is met.
		final ContentShowView view = first( this.open( this.entry( "店铺公告" ) ).contentLayout, ContentShowView.class );
		waitFor( ( ) -> webPage( view.webView ).contains( "春季上新" ) );
		return view;
	}

	@Test
	public void readerShowsTheArticlePageByPageAndRunsItsLinks( ) throws Exception
	{
		final ContentShowView view = this.reader( );
		// optimized: the page's own styles are dropped
		assertFalse( webPage( view.webView ).contains( "color:#C62828" ) );
		// no step forward in the history: forward brings the next page after the first
		view.forward.performClick( );
		// After the first forward the web view holds the second page's text while the check after
		// it finds the first page's text still there, so pages are added to one document rather
		// than swapped.
		waitFor( ( ) -> webPage( view.webView ).contains( "配送说明" ) );
		assertTrue( webPage( view.webView ).contains( "春季上新" ) );
		// the last page has no next
		view.forward.performClick( );
		// With two pages, a forward at the last page leaves CurrentPage at 2 instead of moving
		// past it.
		assertEquals( 2, view.CurrentPage );
		// a group link runs the page's ActionItem of its number; a web link is the web view's to load
		final android.webkit.WebViewClient client = view.webView.getWebViewClient( );
		// true means the reader handled the link itself; the entry it ran is read from the started
		// intent, 302 being its actionType.
		assertTrue( client.shouldOverrideUrlLoading( view.webView, "actiongroup:0" ) );
		assertEquals( 302, this.started( ).actionType );
		assertFalse( client.shouldOverrideUrlLoading( view.webView, "http://127.0.0.1/help.html" ) );
		// a download asks first, then goes to the browser
		shadowOf( view.webView ).getDownloadListener( ).onDownloadStart( "http://127.0.0.1/a.apk", "", "", "", 1 );
		// The confirming button of the dialog is what starts the browser intent, whose data is the
		// download URL.
		dialog( ).getButton( DialogInterface.BUTTON_POSITIVE ).performClick( );
		assertEquals( "http://127.0.0.1/a.apk", this.waitForIntent( ).getDataString( ) );
		// a file field opens the chooser, and gets the file chosen
		final Uri[ ][ ] chosen = new Uri[ 1 ][ ];
		// chosen is a one-slot holder because the lambda may only capture effectively final
		// locals; the params ask for one image in open mode with no capture.
		shadowOf( view.webView ).getWebChromeClient( ).onShowFileChooser( view.webView, value -> chosen[ 0 ] = value, new WebChromeClient.FileChooserParams( )
		{
			// @formatter:off
			@Override public int getMode( ) { return MODE_OPEN; }
			@Override public String[ ] getAcceptTypes( ) { return new String[ ] { "image/*" }; }
			@Override public boolean isCaptureEnabled( ) { return false; }
			@Override public CharSequence getTitle( ) { return null; }
			@Override public String getFilenameHint( ) { return null; }
			@Override public Intent createIntent( ) { return null; }
			// @formatter:on
		} );
		// The chooser is started for a result from the reader's activity, so the same shadow must
		// deliver the result back.
		final Intent chooser = shadowOf( view.context ).getNextStartedActivityForResult( ).intent;
		assertEquals( Intent.ACTION_CHOOSER, chooser.getAction( ) );
		// An OK result with a data Uri has to reach the callback as a one-element array, which the
		// assertion then reads at index 0.
		shadowOf( view.context ).receiveResult( chooser, Activity.RESULT_OK, new Intent( ).setData( Uri.parse( "content://photos/1" ) ) );
		assertEquals( "content://photos/1", chosen[ 0 ][ 0 ].toString( ) );
	}

	@Test
	public void readerMenuKeepsEachSettingAndShowsThePageInIt( ) throws Exception
	{
		final ContentShowView view = this.reader( );
		final RoboMenu menu = new RoboMenu( view.context );
		// The menu is filled by onPrepareOptionsMenu; its order is fixed, which pick relies on
		// when it finds an entry through titles().indexOf.
		view.context.onPrepareOptionsMenu( menu );
		assertEquals( Arrays.asList( "字体大小", "夜间模式", "原版排版", "有图模式", "在浏览器中打开", "关闭" ), titles( menu ) );
		this.pick( view, menu, "夜间模式" );
		assertTrue( view.settings.getBoolean( "NightMode", false ) );
		// The entry at index 1 changes its title once night mode is on, so the same slot switches
		// the mode back.
		assertEquals( "日间模式", menu.getItem( 1 ).getTitle( ).toString( ) );
		this.pick( view, menu, "原版排版" );
		// The defaults passed to the getters are the opposite of the expected values, so a key
		// that was never written fails the check.
		assertEquals( 1, view.settings.getInt( "NoOptimize", 0 ) );
		this.pick( view, menu, "有图模式" );
		assertEquals( 0, view.settings.getInt( "ShowImg", 1 ) );
		( ( RoboMenuItem ) menu.getItem( 0 ) ).click( );
		// Index 0 opens the font size dialog; item 2 of it gives a page that carries 140%.
		shadowOf( dialog( ) ).clickOnItem( 2 );
		waitFor( ( ) -> webPage( view.webView ).contains( "140%" ) );
		final String page = webPage( view.webView );
		// All three settings show at once in the reloaded page: dark background, hidden images,
		// and the page's own colour kept since optimising is off.
		assertTrue( page.contains( "background:#1E1E1E" ) && page.contains( "img{display:none}" ) && page.contains( "color:#C62828" ) );
		// the browser, and the share chooser
		( ( RoboMenuItem ) menu.getItem( 4 ) ).click( );
		// Index 4 opens the article's address on the server in the browser.
		assertEquals( this.server.baseUrl( ) + "/page/notice", shadowOf( view.context ).getNextStartedActivity( ).getDataString( ) );
		click( view.toolbar, "分享" );
		final Intent share = shadowOf( view.context ).getNextStartedActivity( );
		assertEquals( "店铺公告", share.getStringExtra( "Title" ) );
		// ShareActivity wraps a send intent in a chooser: the title arrives as EXTRA_TEXT inside
		// EXTRA_INTENT, and the activity finishes right after starting it.
		final ShareActivity sharing = Robolectric.buildActivity( ShareActivity.class, share ).setup( ).get( );
		final Intent send = shadowOf( sharing ).getNextStartedActivity( ).getParcelableExtra( Intent.EXTRA_INTENT );
		assertEquals( "店铺公告", send.getStringExtra( Intent.EXTRA_TEXT ) );
		assertTrue( sharing.isFinishing( ) );
	}

	/**
	 * Titles in menu order, which gives the index pick clicks.
	 */
	private static java.util.List<String> titles( final RoboMenu menu )
	{
		final java.util.List<String> titles = new java.util.ArrayList<String>( );
		for ( int i = 0; i < menu.size( ); i++ )
		{
			titles.add( menu.getItem( i ).getTitle( ).toString( ) );
		}
		return titles;
	}

	/** Clicks the menu entry, which reloads the page. */
	private void pick( final ContentShowView view, final RoboMenu menu, final String title )
	{
		// The page is captured first and the wait ends on any change, which works because every
		// entry pick picks reloads the page; an entry that did not reload would leave the wait
		// unmet.
		final String before = webPage( view.webView );
		( ( RoboMenuItem ) menu.getItem( titles( menu ).indexOf( title ) ) ).click( );
		waitFor( ( ) -> !webPage( view.webView ).equals( before ) );
	}

	@Test
	public void readerFailureShowsTheServersActionsAndCanBeRetried( ) throws Exception
	{
		final ActionItem item = this.entry( "店铺公告" );
		// With sourceId 99 the server answers with a failure title and a single action, which the
		// dialog shows as its only item.
		item.sourceId = "99";
		final ContentShowView view = first( this.open( item ).contentLayout, ContentShowView.class );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( "文章不存在或已删除", shadowOf( dialog( ) ).getTitle( ).toString( ) );
		assertEquals( Arrays.asList( "返回首页" ), Arrays.asList( shadowOf( dialog( ) ).getItems( ) ).stream( ).map( Object::toString ).collect( java.util.stream.Collectors.toList( ) ) );
		// the loader is free again
		assertFalse( view.loading );
		// The dialog's one action opens the home module, whose title the started intent carries in
		// its ModulePage extra.
		shadowOf( dialog( ) ).clickOnItem( 0 );
		assertEquals( "微店首页", ( ( ModulePage ) this.waitForIntent( ).getSerializableExtra( "ModulePage" ) ).title );
		// no answer: the network's message, and retry, which loads the page
		view.actionItem.sourceId = "1";
		// The server address is pointed at port 1 of the local host, where a connection is
		// expected to be refused, so the load ends in the network error dialog rather than a
		// server answer.
		PreferenceManager.getDefaultSharedPreferences( this.home ).edit( ).putString( "server_url", "http://127.0.0.1:1" ).commit( );
		// loadContent is a Runnable and is started on its own thread here, the same loader the
		// dialog's retry runs again.
		new Thread( view.loadContent ).start( );
		waitFor( ( ) -> dialog( ) != null && shadowOf( dialog( ) ).getTitle( ).toString( ).equals( this.home.getString( R.string.network_error ) ) );
		// The address is restored before the retry is clicked, so the retried load reaches the
		// server and shows the first page.
		PreferenceManager.getDefaultSharedPreferences( this.home ).edit( ).putString( "server_url", this.server.baseUrl( ) ).commit( );
		shadowOf( dialog( ) ).clickOnItem( 0 );
		waitFor( ( ) -> webPage( view.webView ).contains( "春季上新" ) );
	}

	@Test
	public void readerWalksItsHistoryAndItsButtonsFollowTheFinger( ) throws Exception
	{
		final ContentShowView view = this.reader( );
		// the web view goes to a web page of a link
		view.IsOrgURL = true;
		// With IsOrgURL set, the visit counts as a link page and is pushed onto historyback, which
		// then holds the article and the link: 2.
		view.webView.getWebViewClient( ).doUpdateVisitedHistory( view.webView, "http://127.0.0.1/help.html", false );
		assertEquals( 2, view.historyback.size( ) );
		click( view.toolbar, "后退" );
		// Back moves the link page to historyforward, clears OrgURL and reloads the article, and
		// the wait ends once that load is done.
		waitFor( ( ) -> !view.loading && view.historyforward.size( ) == 1 && view.OrgURL.equals( "" ) );
		view.forward.performClick( );
		// With a forward history, forward loads the link's URL in the web view instead of asking
		// for the next article page.
		assertEquals( "http://127.0.0.1/help.html", shadowOf( view.webView ).getLastLoadedUrl( ) );
		// a touch of the page puts the toolbar away for the floating buttons
		touch( view.webView, MotionEvent.ACTION_DOWN, 300 );
		// A touch on the page hides the toolbar and shows the floating back button in its place.
		assertEquals( View.GONE, view.toolbar.getVisibility( ) );
		assertEquals( View.VISIBLE, view.goback.getVisibility( ) );
		// back follows the finger, with the other button; a drag is no tap
		view.goback.layout( 0, 400, 100, 500 );
		view.menu.layout( 200, 400, 300, 500 );
		// Down at y 450 and a move to y 350 shift the finger by 100 upward, so both tops go from
		// 400 to 300; the up that follows a move counts as a drag, and the history stays at 2.
		touch( view.goback, MotionEvent.ACTION_DOWN, 450 );
		touch( view.goback, MotionEvent.ACTION_MOVE, 350 );
		touch( view.goback, MotionEvent.ACTION_UP, 350 );
		assertEquals( 300, view.goback.getTop( ) );
		assertEquals( 300, view.menu.getTop( ) );
		assertEquals( 2, view.historyback.size( ) );
		// a tap of back goes back; at the first page it closes the reader
		touch( view.goback, MotionEvent.ACTION_DOWN, 350 );
		// Down and up at the same y is a tap, which goes back one page; the wait below sees
		// historyback drop to 1.
		touch( view.goback, MotionEvent.ACTION_UP, 350 );
		waitFor( ( ) -> view.historyback.size( ) == 1 && !view.loading );
		touch( view.goback, MotionEvent.ACTION_DOWN, 350 );
		// With one page left in the history, a tap of back finishes the reader's activity.
		touch( view.goback, MotionEvent.ACTION_UP, 350 );
		assertTrue( view.context.isFinishing( ) );
		// a tap of the other button brings the toolbar back
		touch( view.menu, MotionEvent.ACTION_DOWN, 350 );
		// A tap on the menu button shows the toolbar again and hides that button.
		touch( view.menu, MotionEvent.ACTION_UP, 350 );
		assertEquals( View.VISIBLE, view.toolbar.getVisibility( ) );
		assertEquals( View.GONE, view.menu.getVisibility( ) );
	}

	/** A screen of the entry, as the dispatcher opens it, once it is shown. */
	private <T extends View> T screen( final ActionItem item, final Class<T> type )
	{
		// Fails right away if the dispatcher opened a screen without a view of the expected type.
		final T view = first( this.open( item ).contentLayout, type );
		assertNotNull( view );
		return view;
	}

	/** Lets the list scroll to its end, as the list tells its scroll listener. */
	private static void scrollToEnd( final AbsListView list, final int count )
	{
		// Reports the last row as the only one on screen: for count 10 it sends first 9, visible
		// 1, total 10, and 9 + 1 reaching the total is what the scroll listener treats as the end.
		shadowOf( list ).getOnScrollListener( ).onScroll( list, count - 1, 1, count );
	}

	/** Adds entries to a list of the server's data. */
	private void addItems( final String list, final int count ) throws Exception
	{
		for ( int i = 0; i < count; i++ )
		{
			// Each entry is appended to the items array of the list with that id in the server
			// data, titled "添加 " plus its index and placed in category "tops".
			this.server.find( "lists", "id", list ).getJSONArray( "items" ).put( new JSONObject( ).put( "title", "添加 " + i ).put( "category", "tops" ) );
		}
	}

	@Test
	public void categoryGridShowsThumbsThenTheCategoryChosen( ) throws Exception
	{
		final CListGridView view = this.screen( this.entry( "全部分类" ), CListGridView.class );
		final GridView grid = CListGridView.getGridView( view );
		waitFor( ( ) -> grid.getAdapter( ) != null );
		// Before any choice the grid shows the two category thumbs.
		assertEquals( 2, grid.getAdapter( ).getCount( ) );
		// a thumb shows its category from page 1
		grid.getAdapter( ).getView( 0, null, grid ).performClick( );
		// A thumb click swaps the grid's content: two entries of that category, and the thumb list
		// emptied.
		waitFor( ( ) -> CListGridView.getGridItems( view ).size( ) == 2 && grid.getAdapter( ).getCount( ) == 2 && CListGridView.getThumbItems( view ).isEmpty( ) );
		// an entry runs its action
		grid.getAdapter( ).getView( 0, null, grid ).performClick( );
		// In entry mode a cell click runs the entry's action, whose actionType the started intent
		// carries.
		assertEquals( 300, this.started( ).actionType );
		// a category of the list beside, which it marks
		click( view, "数码" );
		// Picking a category from the list beside the grid reloads the grid with that category's
		// single entry.
		waitFor( ( ) -> CListGridView.getGridItems( view ).size( ) == 1 );
		assertEquals( "耳机", CListGridView.getGridItems( view ).get( 0 ).title );
		final ListView categories = first( view, ListView.class );
		// Row 1 of the category list is the one just picked, and its text takes the highlight
		// colour.
		final TextView chosen = ( TextView ) categories.getAdapter( ).getView( 1, null, categories ).findViewById( R.id.category_level_list_text_item );
		assertEquals( view.getResources( ).getColor( R.color.category_second_hl ), chosen.getCurrentTextColor( ) );
	}

	@Test
	public void categoryGridFailuresOfferTheServersActionsOrRetry( ) throws Exception
	{
		final ActionItem item = this.entry( "全部分类" );
		// With sourceId "none" the server answers with a failure title and its actions, which the
		// dialog shows.
		item.sourceId = "none";
		this.screen( item, CListGridView.class );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( "栏目不存在或已关闭", shadowOf( dialog( ) ).getTitle( ).toString( ) );
		assertEquals( "返回首页", shadowOf( dialog( ) ).getItems( )[ 0 ].toString( ) );
		dialog( ).dismiss( );
		// an answer that can't be read: retry, which loads
		this.server.find( "lists", "id", "categories" ).put( "thumbs", "" );
		final CListGridView view = this.screen( this.entry( "全部分类" ), CListGridView.class );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( this.home.getString( R.string.default_alert_header ), shadowOf( dialog( ) ).getTitle( ).toString( ) );
		// The data is reset before the retry, so the positive button loads the original two thumbs
		// into the same view.
		this.server.reset( );
		dialog( ).getButton( DialogInterface.BUTTON_POSITIVE ).performClick( );
		waitFor( ( ) -> CListGridView.getThumbItems( view ).size( ) == 2 );
	}

	@Test
	public void goodsGridShowsCardsWithPricesAndPagesOnScroll( ) throws Exception
	{
		final ActionItem item = this.entry( "热销商品" );
		final CListGridImgTxtView view = this.screen( item, CListGridImgTxtView.class );
		final GridView grid = CListGridImgTxtView.getGridView( view );
		waitFor( ( ) -> grid.getAdapter( ) != null );
		final View coat = grid.getAdapter( ).getView( 0, null, grid );
		// The price is shown with two decimals, while the market price keeps the form checked
		// below and is struck through.
		assertEquals( "¥299.00", text( coat, R.id.image_text_item_price ) );
		final TextView market = coat.findViewById( R.id.image_text_item_market_price );
		assertEquals( "¥399", market.getText( ).toString( ) );
		assertTrue( ( market.getPaintFlags( ) & Paint.STRIKE_THRU_TEXT_FLAG ) != 0 );
		assertEquals( "新品", text( coat, R.id.image_text_item_tag ) );
		// the card's picture is the goods picture
		assertTrue( ( ( String ) coat.findViewById( R.id.image_text_item_imageview ).getTag( ) ).contains( "/image/coat.png?w=" ) );
		final View shirt = grid.getAdapter( ).getView( 1, null, grid );
		assertEquals( "¥89.50", text( shirt, R.id.image_text_item_price ) );
		// A card without a market price or tag hides both views instead of showing them empty.
		assertEquals( View.GONE, shirt.findViewById( R.id.image_text_item_market_price ).getVisibility( ) );
		assertEquals( View.GONE, shirt.findViewById( R.id.image_text_item_tag ).getVisibility( ) );
		assertTrue( texts( grid.getAdapter( ).getView( 2, null, grid ) ).containsAll( Arrays.asList( "围巾", "羊毛，三色可选" ) ) );
		coat.performClick( );
		assertEquals( 300, this.started( ).actionType );
		// a category, then the next page of it (one card a row: with a "loading" row meanwhile)
		this.addItems( "goods", 6 );
		// The same entry with displayMode 1 opens a one-card-per-row layout, used for the paging
		// part.
		item.displayMode = 1;
		final CListGridImgTxtView rows = this.screen( item, CListGridImgTxtView.class );
		waitFor( ( ) -> CListGridImgTxtView.getGridView( rows ).getAdapter( ) != null );
		click( rows, "上衣" );
		// The category chosen shows six entries, and the wait also needs loading to be over before
		// the scroll.
		waitFor( ( ) -> CListGridImgTxtView.getGridItems( rows ).size( ) == 6 && !CListGridImgTxtView.isLoading( rows ) );
		// Scrolling to the end of six rows appends a placeholder at index 6 while the next page
		// loads.
		scrollToEnd( CListGridImgTxtView.getGridView( rows ), 6 );
		assertTrue( CListGridImgTxtView.getGridItems( rows ).get( 6 ) instanceof GridPlaceholderItem );
		// Once the next page arrives the list holds eight entries, and the last of them is a real
		// entry rather than the placeholder.
		waitFor( ( ) -> CListGridImgTxtView.getGridItems( rows ).size( ) == 8 && !CListGridImgTxtView.isLoading( rows ) );
		assertFalse( CListGridImgTxtView.getGridItems( rows ).get( 7 ) instanceof GridPlaceholderItem );
		// the menu's refresh loads it again from page 1; an answer that can't be read offers retry
		// or leaving
		this.server.find( "lists", "id", "goods" ).put( "items", "" );
		click( CListGridImgTxtView.getActivity( rows ).getWindow( ).getDecorView( ), "菜单" );
		// The menu is opened and the looper run for a second of delayed work before refresh is
		// clicked in menuBar.
		shadowOf( Looper.getMainLooper( ) ).idleFor( java.time.Duration.ofSeconds( 1 ) );
		click( CListGridImgTxtView.getActivity( rows ).menuBar, "刷新" );
		waitFor( ( ) -> dialog( ) != null );
		// The negative button leaves: once the looper has run, the grid's activity is finishing.
		dialog( ).getButton( DialogInterface.BUTTON_NEGATIVE ).performClick( );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertTrue( CListGridImgTxtView.getActivity( rows ).isFinishing( ) );
	}

	private static String text( final View view, final int id )
	{
		return ( ( TextView ) view.findViewById( id ) ).getText( ).toString( );
	}

	@Test
	public void fullListPagesOnScrollAndAFailedPageRetriesFromItsRow( ) throws Exception
	{
		// Ten more entries than the server had before, so the first page fills and a second page
		// is left to load.
		this.addItems( "news", 10 );
		final CListFullView view = this.screen( this.entry( "最新资讯" ), CListFullView.class );
		final ListView list = CListFullView.getListView( view );
		waitFor( ( ) -> list.getAdapter( ) != null && list.getAdapter( ).getCount( ) == 10 );
		assertTrue( texts( list.getAdapter( ).getView( 0, null, list ) ).containsAll( Arrays.asList( "春季新品上市", "三十款新品到店" ) ) );
		list.getAdapter( ).getView( 0, null, list ).performClick( );
		assertEquals( 300, this.started( ).actionType );
		scrollToEnd( list, 10 );
		// Scrolling to the end shows the loading view and adds a loading row, taking the count
		// from 10 to 11.
		assertEquals( View.VISIBLE, CListFullView.getLoadingView( view ).getVisibility( ) );
		assertEquals( 11, list.getAdapter( ).getCount( ) );
		// the next page takes the "loading" row's place
		waitFor( ( ) -> list.getAdapter( ).getCount( ) == 12 && !CListFullView.isLoading( view ) );
		assertEquals( "添加 9", CListFullView.getGridItems( view ).get( 11 ).title );
		assertEquals( View.GONE, CListFullView.getLoadingView( view ).getVisibility( ) );
		// a failed page is the list's one row; a tap on it loads the list again
		final ActionItem item = this.entry( "最新资讯" );
		// sourceId "later" matches no list, so the failed answer's title becomes the list's only
		// row.
		item.sourceId = "later";
		final CListFullView failed = this.screen( item, CListFullView.class );
		final ListView row = CListFullView.getListView( failed );
		waitFor( ( ) -> row.getAdapter( ) != null );
		assertEquals( Arrays.asList( "栏目不存在或已关闭" ), texts( row.getAdapter( ).getView( 0, null, row ) ) );
		// Renaming the server's list to "later" makes the next request find it, so the tap on the
		// failure row loads ten rows.
		this.server.find( "lists", "id", "news" ).put( "id", "later" );
		row.performItemClick( null, 0, 0 );
		waitFor( ( ) -> row.getAdapter( ).getCount( ) == 10 );
	}

	@Test
	public void plainListRemovesEntriesAndLeadsHomeWhenEmpty( ) throws Exception
	{
		final CListView view = this.screen( this.entry( "我的收藏" ), CListView.class );
		// The loading view is checked only after the adapter holds the two favourites and loading
		// is over.
		waitFor( ( ) -> CListView.getListAdapter( view ).getCount( ) == 2 && !CListView.isLoading( view ) );
		assertEquals( View.GONE, CListView.getLoadingView( view ).getVisibility( ) );
		final ListView list = first( view, ListView.class );
		TestSupport.click( CListView.getListAdapter( view ).getView( 0, null, list ), "删除" );
		waitFor( ( ) -> CListView.getListAdapter( view ).getCount( ) == 1 );
		// A delete also removes the entry from the server data, which keeps one item.
		assertEquals( 1, this.server.find( "lists", "id", "favorites" ).getJSONArray( "items" ).length( ) );
		TestSupport.click( CListView.getListAdapter( view ).getView( 0, null, list ), "删除" );
		// Removing the last entry swaps the list for the empty view.
		waitFor( ( ) -> CListView.getEmptyView( view ).getVisibility( ) == View.VISIBLE );
		assertEquals( this.home.getString( R.string.cart_continuebuy ), ( ( TextView ) view.findViewById( R.id.emptytextview ) ).getText( ).toString( ) );
		click( view, "首页" );
		final Intent home = shadowOf( CListView.getActivity( view ) ).getNextStartedActivity( );
		assertEquals( main.class.getName( ), home.getComponent( ).getClassName( ) );
		// The home button brings main back with CLEAR_TOP and SINGLE_TOP, so a main already on the
		// stack is reused and what is above it is closed.
		assertEquals( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags( ) );
	}

	@Test
	public void itemListShowsCouponsPagesAndToastsItsErrors( ) throws Exception
	{
		// Twenty coupons are added, each with a type, a value and one image, to the list the
		// coupon screen reads.
		final org.json.JSONArray coupons = this.server.data.getJSONArray( "useCouponList" );
		for ( int i = 0; i < 20; i++ )
		{
			coupons.put( new JSONObject( ).put( "title", "券 " + i ).put( "type", 1 ).put( "value", 5 ).put( "images", new org.json.JSONArray( ).put( "/image/c.png" ) ) );
		}
		final MListView view = this.screen( this.entry( "领券中心" ), MListView.class );
		final ListView list = MListView.getListView( view );
		// The adapter is checked without a wait; the first page already shows 20 rows once the
		// screen is returned.
		assertEquals( 20, list.getAdapter( ).getCount( ) );
		final View first = list.getAdapter( ).getView( 0, null, list );
		assertTrue( texts( first ).containsAll( Arrays.asList( "满 99 减 10", "剩余 120 张" ) ) );
		// Row 1 hides its image view instead of leaving an empty frame.
		assertEquals( View.GONE, list.getAdapter( ).getView( 1, null, list ).findViewById( R.id.image ).getVisibility( ) );
		first.performClick( );
		// A coupon's click opens a module page, read from the started intent's ModulePage extra.
		assertEquals( "联系我们", ( ( ModulePage ) this.waitForIntent( ).getSerializableExtra( "ModulePage" ) ).title );
		// a failed page toasts the failure; the next scroll asks for it again
		this.server.data.remove( "useCouponList" );
		// Removing the data makes the next page fail with an HTTP 500, and the toast shadow is
		// cleared so only that failure's toast is found.
		ShadowToast.reset( );
		scrollToEnd( list, 20 );
		waitFor( ( ) -> ShadowToast.getTextOfLatestToast( ) != null );
		assertTrue( ShadowToast.getTextOfLatestToast( ).startsWith( "HTTP 500" ) );
		this.server.data.put( "useCouponList", coupons );
		// The same array is put back; the next scroll asks for the failed page again, which brings
		// 2 more rows, 22 in all, and the list then records that no data is left.
		scrollToEnd( list, 20 );
		waitFor( ( ) -> list.getAdapter( ).getCount( ) == 22 );
		assertTrue( MListView.getListView( view ).noMoreData );
	}

	@Test
	public void galleryRunsAPicturesDefaultActionElseItsFirst( ) throws Exception
	{
		final CListGalleryView view = this.screen( this.entry( "图片欣赏" ), CListGalleryView.class );
		final Gallery gallery = first( view, Gallery.class );
		waitFor( ( ) -> gallery.getAdapter( ) != null );
		assertEquals( 2, gallery.getAdapter( ).getCount( ) );
		// Picture 0 runs its own default action, type 300; picture 1 has none and runs its first
		// action, type 302.
		gallery.performItemClick( null, 0, 0 );
		assertEquals( 300, this.started( ).actionType );
		gallery.performItemClick( null, 1, 1 );
		assertEquals( 302, this.started( ).actionType );
		// the menu's refresh asks the server again and shows what it holds now
		this.addItems( "pictures", 1 );
		// One picture is added, then the menu is opened and the looper run a second so that
		// refresh can be clicked in menuBar, and the gallery grows to three.
		click( CListGalleryView.getActivity( view ).getWindow( ).getDecorView( ), "菜单" );
		shadowOf( Looper.getMainLooper( ) ).idleFor( java.time.Duration.ofSeconds( 1 ) );
		click( CListGalleryView.getActivity( view ).menuBar, "刷新" );
		waitFor( ( ) -> gallery.getAdapter( ).getCount( ) == 3 );
	}

	@Test
	public void formSendsItsBoxesAndCommentWithItsButton( ) throws Exception
	{
		final ActionView view = this.screen( this.entry( "意见反馈" ), ActionView.class );
		waitFor( ( ) -> find( view, "提交反馈" ) != null );
		final CommentInputView comment = first( view, CommentInputView.class );
		final StringBuilder text = new StringBuilder( );
		// Sixteen copies of a nine-character text make 144 characters, over the 140 limit, so the
		// input keeps 140, puts the cursor at 140 and shows the counter full and red.
		for ( int i = 0; i < 16; i++ )
		{
			text.append( "很好用，谢谢！！！" );
		}
		comment.input.setText( text );
		assertEquals( 140, comment.input.getText( ).length( ) );
		assertEquals( 140, comment.input.getSelectionEnd( ) );
		assertEquals( "140/140", comment.counter.getText( ).toString( ) );
		assertEquals( Color.RED, comment.counter.getCurrentTextColor( ) );
		comment.input.setText( "很好" );
		click( view, "需要客服回电" );
		// The log is cleared just before the submit, so the search below only sees lines written
		// by it.
		ShadowLog.clear( );
		click( view, "提交反馈" );
		assertEquals( "联系我们", ( ( ModulePage ) this.waitForIntent( ).getSerializableExtra( "ModulePage" ) ).title );
		// The logged request carries ModuleID 5, CallBack 1 after the box was clicked, and the
		// percent-encoded comment.
		assertTrue( ShadowLog.getLogsForTag( "ZhuiDebug" ).stream( ).anyMatch( log -> log.msg.contains( "ModuleID=5&&CallBack=1&Comment=%E5%BE%88%E5%A5%BD" ) ) );
		// the picture opens in the viewer
		first( view, ImageView.class ).performClick( );
		// A click on the form's picture starts ImageViewDialogActivity with the picture path as
		// SourceID, which the built activity reads back.
		final Intent picture = shadowOf( ActionView.getActivity( view ) ).getNextStartedActivity( );
		assertEquals( "/image/feedback.png", picture.getStringExtra( "SourceID" ) );
		assertEquals( "/image/feedback.png", ImageViewDialogActivity.getSourceId( Robolectric.buildActivity( ImageViewDialogActivity.class, picture ).setup( ).get( ) ) );
		// a form not there: the server's actions and cancel, which leaves
		final ActionItem item = this.entry( "意见反馈" );
		// With sourceId "none" the form fails with the server's actions and a cancel item
		// appended, and cancel at index 1 finishes the activity.
		item.sourceId = "none";
		final ActionView none = this.screen( item, ActionView.class );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( Arrays.asList( "返回首页", "取消" ), Arrays.asList( shadowOf( dialog( ) ).getItems( ) ).stream( ).map( Object::toString ).collect( java.util.stream.Collectors.toList( ) ) );
		shadowOf( dialog( ) ).clickOnItem( 1 );
		assertTrue( ActionView.getActivity( none ).isFinishing( ) );
	}
}
