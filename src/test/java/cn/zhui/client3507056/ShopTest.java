/*
 * Covers the shop screens under Robolectric, each reached from the main activity through "商品",
 * then "逛店铺", then a named entry, with a server started fresh per test whose data the tests read
 * and edit in place. The helpers turn an entry into the intent it starts, the built activity or
 * its detail view. The tests drive views through their static accessors and check each tap's
 * target by the ActionItem parameter of the intent it starts. Some tests scan the JVM's live
 * threads to show that picture stepping and repeated session checks leave none behind, and others
 * point server_url at an unreachable port to reach the error dialogs.
 */
package cn.zhui.client3507056;

import static cn.zhui.client3507056.TestSupport.opened;
import static cn.zhui.client3507056.TestSupport.started;
import static cn.zhui.client3507056.TestSupport.click;
import static cn.zhui.client3507056.TestSupport.dialog;
import static cn.zhui.client3507056.TestSupport.find;
import static cn.zhui.client3507056.TestSupport.first;
import static cn.zhui.client3507056.TestSupport.texts;
import static cn.zhui.client3507056.TestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.zhui.client3507056.view.CommodityDetailPageView;
import cn.zhui.client3507056.view.WeShopDetailPageView;
import cn.zhui.client3507056.view.WeShopShopHomeView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ApiUrlBuilder;
import unnamed.AutoScrollRunnable;

/**
 * Shop browsing: an item's detail (pictures, SKU panel and buy, cart badge and session check,
 * comments, shop block, searches), the commodity page, the shop's home with its search, and the
 * album; each from the app's start ("商品" → "逛店铺"), on the stand-in server.
 */
@RunWith( RobolectricTestRunner.class )
public class ShopTest
{
	private StubServer server;

	@Before
	public void start( ) throws Exception
	{
		this.server = TestSupport.serve( );
	}

	/**
	 * Sets both the session string and the logged in flag, which the tests that act as a user need
	 * together.
	 */
	private void login( final String uid )
	{
		ApiUrlBuilder.loginString = this.server.login( uid );
		MyApplication.loggedIn = true;
	}

	/** Starts the app and uses the entry of the "逛店铺" page: the screen it starts. */
	private static Intent navigate( final String entry )
	{
		final main home = Robolectric.buildActivity( main.class ).setup( ).get( );
		waitFor( ( ) -> find( home.getWindow( ).getDecorView( ), "商品" ) != null );
		click( home.getWindow( ).getDecorView( ), "商品" );
		waitFor( ( ) -> find( home.contentLayout, "逛店铺" ) != null );
		click( home.contentLayout, "逛店铺" );
		final BaseActivity page = opened( BaseActivity.class );
		waitFor( ( ) -> find( page.contentLayout, entry ) != null );
		click( page.contentLayout, entry );
		return started( BaseActivity.class );
	}

	private static BaseActivity open( final String entry )
	{
		return Robolectric.buildActivity( BaseActivity.class, navigate( entry ) ).setup( ).get( );
	}

	/**
	 * Fails at once if the entry did not open an item detail page.
	 */
	private static WeShopDetailPageView detail( final String entry )
	{
		final WeShopDetailPageView view = first( open( entry ).contentLayout, WeShopDetailPageView.class );
		assertNotNull( view );
		return view;
	}

	private void serverUrl( final String url )
	{
		// Later requests use this base URL, so a test can switch servers between requests.
		PreferenceManager.getDefaultSharedPreferences( RuntimeEnvironment.getApplication( ) ).edit( ).putString( "server_url", url ).commit( );
	}

	private static String param( final Intent intent )
	{
		// Throws if the intent has no ActionItem extra.
		return ( ( ActionItem ) intent.getSerializableExtra( "ActionItem" ) ).actionParam;
	}

	private static View row( final ListView list, final String text )
	{
		// Searches only the rows laid out as children, so a row scrolled out of view is not found;
		// callers poll until it is.
		for ( int i = 0; i < list.getChildCount( ); i++ )
		{
			if ( find( list.getChildAt( i ), text ) != null )
			{
				return list.getChildAt( i );
			}
		}
		return null;
	}

	/** The live threads that step an item's pictures. */
	private static Set<Thread> scrollers( )
	{
		final Set<Thread> threads = new HashSet<Thread>( );
		for ( final Map.Entry<Thread, StackTraceElement[ ]> thread : Thread.getAllStackTraces( ).entrySet( ) )
		{
			for ( final StackTraceElement frame : thread.getValue( ) )
			{
				if ( frame.getClassName( ).equals( AutoScrollRunnable.class.getName( ) ) )
				{
					threads.add( thread.getKey( ) );
				}
			}
		}
		return threads;
	}

	/** The live threads of pools of their own. */
	private static long poolThreads( )
	{
		return Thread.getAllStackTraces( ).keySet( ).stream( ).filter( thread -> thread.getName( ).startsWith( "pool-" ) ).count( );
	}

	@Test
	public void itemDetailShowsItsPicturesSteppingAndSwitchesTabs( ) throws Exception
	{
		// Threads left by earlier tests are taken away later, so only this screen's stepping
		// thread is counted.
		final Set<Thread> others = scrollers( );
		final ActivityController<BaseActivity> controller = Robolectric.buildActivity( BaseActivity.class, navigate( "商品：纯棉短袖T恤" ) ).setup( );
		final WeShopDetailPageView view = first( controller.get( ).contentLayout, WeShopDetailPageView.class );
		// The price shows the range across the item's SKUs.
		assertTrue( texts( view ).containsAll( asList( "纯棉短袖T恤", "¥59.00 - 69.00", "评价", "李四", "料子很舒服，尺码标准。" ) ) );
		assertEquals( 2, WeShopDetailPageView.getCommentListView( view ).getCount( ) );
		final Gallery gallery = WeShopDetailPageView.getGallery( view );
		assertEquals( 3, gallery.getCount( ) );
		// every 3 s the pictures step on by themselves
		waitFor( ( ) -> gallery.getSelectedItemPosition( ) == 1 );
		// The shop tab replaces the comment content, so the commenter's name is gone.
		click( view, "店铺" );
		assertTrue( texts( view ).containsAll( asList( "衣橱小铺", "进入店铺" ) ) );
		assertNull( find( view, "李四" ) );
		click( view, "搜索" );
		assertTrue( WeShopDetailPageView.getSearchInput( view ).isShown( ) );
		// a guest: no badge, the session stays unchecked
		assertEquals( View.GONE, WeShopDetailPageView.getCartCountTarget( view ).getVisibility( ) );
		// As a guest the view never marks the app logged in.
		assertFalse( MyApplication.loggedIn );
		// the pictures stop stepping when the screen goes
		final Set<Thread> mine = scrollers( );
		mine.removeAll( others );
		// Exactly one new stepping thread belongs to this screen.
		assertEquals( 1, mine.size( ) );
		// Each thread gets up to five seconds to end after the activity is destroyed.
		controller.pause( ).stop( ).destroy( );
		for ( final Thread thread : mine )
		{
			thread.join( 5000 );
			assertFalse( thread.isAlive( ) );
		}
	}

	@Test
	public void theSkuPanelOpensAndBuyRunsTheOrderConfirmOnceLoggedIn( )
	{
		final WeShopDetailPageView view = detail( "商品：纯棉短袖T恤" );
		final View panel = WeShopDetailPageView.getExpandPanel( view );
		click( view, "立即购买" );
		// The panel slides in with an animation, so the wait needs it open and no longer moving.
		waitFor( ( ) -> !WeShopDetailPageView.isCollapsed( view ) && !WeShopDetailPageView.isAnimating( view ) );
		assertEquals( View.VISIBLE, panel.getVisibility( ) );
		// A translation of 0, within half a pixel, means the panel has fully slid into place.
		assertEquals( 0, panel.getTranslationY( ), 0.5 );
		// the arrow closes it again
		click( view, "▲" );
		waitFor( ( ) -> WeShopDetailPageView.isCollapsed( view ) && !WeShopDetailPageView.isAnimating( view ) );
		assertEquals( View.INVISIBLE, panel.getVisibility( ) );
		// Opens the panel again so the next buy tap acts as a purchase and not as opening the
		// panel.
		click( view, "▲" );
		waitFor( ( ) -> !WeShopDetailPageView.isCollapsed( view ) && !WeShopDetailPageView.isAnimating( view ) );
		// a guest is sent to the login first
		click( view, "立即购买" );
		started( LoginActivity.class );
		this.login( "1" );
		// The SKU text belongs to a radio button, whose parent is the RadioGroup that is checked.
		final RadioGroup skus = ( RadioGroup ) ( ( View ) find( panel, "黑色 XL  ¥69.00  库存3件" ).getParent( ) );
		skus.check( find( panel, "黑色 XL  ¥69.00  库存3件" ).getId( ) );
		WeShopDetailPageView.getCountPicker( view ).setValue( 2 );
		click( view, "立即购买" );
		final Intent confirm = started( BaseActivity.class );
		// The order confirm carries the item, the chosen SKU's id and the picked count.
		assertEquals( "ItemId=11&SkuID=102&BuyCount=2", param( confirm ) );
		assertTrue( confirm.hasExtra( "WsOrderInfo" ) );
	}

	@Test
	public void theCartBadgeShowsTheCountAndTheSessionIsKept( )
	{
		// Only the session string is set; the flag stays false until the view checks the session
		// with the server.
		ApiUrlBuilder.loginString = this.server.login( "1" );
		final ActivityController<BaseActivity> controller = Robolectric.buildActivity( BaseActivity.class, navigate( "商品：蓝牙耳机" ) ).setup( );
		final WeShopDetailPageView view = first( controller.get( ).contentLayout, WeShopDetailPageView.class );
		final TextView badge = WeShopDetailPageView.getCartCountTarget( view );
		// The logged in flag turning true, and the user fields filled, show that the session was
		// checked and kept.
		waitFor( ( ) -> MyApplication.loggedIn && badge.getVisibility( ) == View.VISIBLE );
		assertEquals( "3", badge.getText( ).toString( ) );
		assertEquals( "zhangsan", MyApplication.UserName );
		assertEquals( "1", MyApplication.current_user_uid );
		// each time the screen comes to the front it checks again, and leaves no threads behind
		final long threads = poolThreads( );
		for ( int i = 0; i < 5; i++ )
		{
			// Clears the badge so each wait proves a fresh fetch of the count.
			badge.setText( "" );
			controller.pause( ).resume( );
			waitFor( ( ) -> "3".equals( badge.getText( ).toString( ) ) );
		}
		// Five resumes leave fewer than five new pool threads, so a resume does not leave one pool
		// per check still running.
		assertTrue( poolThreads( ) - threads < 5 );
	}

	@Test
	public void aReplyIsSentFromTheBoxAndShownAndAnEmptyBoxIsRefused( ) throws Exception
	{
		this.login( "1" );
		final WeShopDetailPageView view = detail( "商品：蓝牙耳机" );
		final ListView list = WeShopDetailPageView.getCommentListView( view );
		waitFor( ( ) -> row( list, "音质不错，续航一般。" ) != null );
		// Replying to 张三's comment puts "@张三:" before the text typed into the box.
		click( row( list, "音质不错，续航一般。" ), "回复" );
		WeShopDetailPageView.getCommentEdit( view ).append( "谢谢" );
		click( view, "发送" );
		waitFor( ( ) -> row( list, "@张三:谢谢" ) != null );
		// The box is emptied after a send, so the next send has nothing to send.
		assertEquals( "", WeShopDetailPageView.getCommentEdit( view ).getText( ).toString( ) );
		final JSONObject reply = this.server.find( "comments", "content", "@张三:谢谢" );
		// The stored reply records item 21, shop 2, the parent comment 7003 and user 1 as the one
		// replied to.
		assertEquals( asList( 21, 2, 7003, 1 ), asList( reply.getInt( "itemId" ), reply.getInt( "shopId" ), reply.getInt( "parentId" ), reply.getInt( "replyUserId" ) ) );
		click( view, "发送" );
		waitFor( ( ) -> dialog( ) != null && "请输入评论内容".equals( shadowOf( dialog( ) ).getMessage( ).toString( ) ) );
	}

	@Test
	public void aCommentsWriterIsShownAndTheOwnDeleted( ) throws Exception
	{
		this.login( "1" );
		final WeShopDetailPageView view = detail( "商品：蓝牙耳机" );
		final ListView list = WeShopDetailPageView.getCommentListView( view );
		waitFor( ( ) -> row( list, "音质不错，续航一般。" ) != null );
		final View comment = row( list, "音质不错，续航一般。" );
		// The avatar opens the writer's home page with the writer's uid.
		comment.findViewById( R.id.comment_avatar ).performClick( );
		assertEquals( "&hpUid=1", param( started( BaseActivity.class ) ) );
		// User 1 wrote this comment, so its delete icon works; with no comments left, the empty
		// layout replaces the comment list.
		comment.findViewById( R.id.comment_delete_icon ).performClick( );
		waitFor( ( ) -> WeShopDetailPageView.getEmptyLayout( view ).getVisibility( ) == View.VISIBLE );
		assertEquals( "还没有评论", WeShopDetailPageView.getEmptyTextView( view ).getText( ).toString( ) );
		assertEquals( View.GONE, WeShopDetailPageView.getCommentLayout( view ).getVisibility( ) );
		assertNull( this.server.find( "comments", "commentId", 7003 ) );
	}

	@Test
	public void theShopBlockContactsOpensTheShopItsKeeperItemsAndPictures( )
	{
		this.login( "1" );
		final WeShopDetailPageView view = detail( "商品：纯棉短袖T恤" );
		click( view, "店铺" );
		click( view, "联系卖家" );
		assertTrue( started( BaseActivity.class ).hasExtra( "ModulePage" ) );
		click( view, "进入店铺" );
		final Intent shop = started( BaseActivity.class );
		assertTrue( shop.hasExtra( "ShopHomeIndex" ) );
		// The shop's id is passed with a leading "&".
		assertEquals( "&shopId=1", param( shop ) );
		click( view, "店主资料" );
		assertEquals( "&hpUid=501", param( started( BaseActivity.class ) ) );
		click( view, "棉袜 01" );
		assertEquals( "ItemId=101", param( started( BaseActivity.class ) ) );
		// the visitors' pictures open their users
		final GridView grid = WeShopDetailPageView.getPicGrid( view );
		// The visitors' pictures load on their own, so the test waits for both cells before
		// tapping the second.
		waitFor( ( ) -> grid.getChildCount( ) == 2 );
		grid.getChildAt( 1 ).performClick( );
		assertEquals( "&hpUid=2", param( started( BaseActivity.class ) ) );
		click( view, "店铺图片" );
		final BaseActivity pictures = opened( BaseActivity.class );
		assertEquals( 200002, pictures.actionItem.actionType );
		assertEquals( 2, first( pictures.contentLayout, ListView.class ).getCount( ) );
	}

	@Test
	public void aShopWithoutAContactShowsNoContactOrPhone( )
	{
		final WeShopDetailPageView view = detail( "商品：蓝牙耳机" );
		click( view, "店铺" );
		// With no contact in the shop's data, the block shows neither the contact entry nor a
		// phone.
		assertTrue( texts( view ).containsAll( asList( "数码之家", "进入店铺" ) ) );
		assertNull( find( view, "联系卖家" ) );
		assertNull( find( view, "电话" ) );
	}

	@Test
	public void aSearchHeadsTheLastThreeAndTheFilterHoldsTheMenu( ) throws Exception
	{
		this.login( "1" );
		final WeShopDetailPageView view = detail( "商品：纯棉短袖T恤" );
		click( view, "搜索" );
		final ListView history = WeShopDetailPageView.getHistoryView( view );
		final EditText box = WeShopDetailPageView.getSearchInput( view );
		// Each search puts its word at the head of the history, so after "帽子" then "围巾" the list
		// reads 围巾, 帽子, then the earlier 棉袜.
		for ( final String word : new String[ ] { "帽子", "围巾" } )
		{
			box.setText( word );
			box.onEditorAction( EditorInfo.IME_ACTION_SEARCH );
			waitFor( ( ) -> word.equals( history.getAdapter( ).getItem( 0 ) ) );
		}
		assertEquals( asList( "围巾", "帽子", "棉袜" ), WeShopDetailPageView.getPageData( view ).history.items );
		// The box is cleared after a search, so pressing search again sends nothing and draws the
		// prompt.
		assertEquals( "", box.getText( ).toString( ) );
		box.onEditorAction( EditorInfo.IME_ACTION_SEARCH );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( "请输入要搜索的内容", shadowOf( dialog( ) ).getMessage( ).toString( ) );
		// while the filter is off its first entry, a touch keeps the slide menu from swiping
		final BaseActivity activity = WeShopDetailPageView.getActivity( view );
		// Reads the slide menu's private "touchable" flag by reflection, since no accessor exposes
		// it.
		final java.lang.reflect.Field touchable = activity.menuBar.getClass( ).getDeclaredField( "touchable" );
		touchable.setAccessible( true );
		for ( final int filter : new int[ ] { 0, 1 } )
		{
			WeShopDetailPageView.getFilterSpinner( view ).setSelection( filter );
			activity.dispatchTouchEvent( MotionEvent.obtain( SystemClock.uptimeMillis( ), SystemClock.uptimeMillis( ), MotionEvent.ACTION_DOWN, 10, 10, 0 ) );
			// Filter 0 leaves the menu free to swipe; any other filter makes a touch turn swiping
			// off.
			assertEquals( filter == 0, touchable.getBoolean( activity.menuBar ) );
		}
	}

	@Test
	public void theCommodityPageShowsItsPartsRunsTheirActionsAndReloads( ) throws Exception
	{
		final BaseActivity page = open( "扫码商品：纯棉短袖T恤" );
		final CommodityDetailPageView view = first( page.contentLayout, CommodityDetailPageView.class );
		waitFor( ( ) -> find( view, "立即购买" ) != null );
		assertTrue( texts( view ).containsAll( asList( "纯棉短袖T恤", "衣橱小铺", "品牌：棉语", "¥79.00", "已售 120 件", "库存 23 件", "包邮", "满 99 减 10", "¥59.00", "联系卖家", "蓝牙耳机" ) ) );
		click( view, "立即购买" );
		// The commodity page's buy and enter actions pass their parameters without a leading "&",
		// unlike the detail page.
		assertEquals( "ItemId=11", param( started( BaseActivity.class ) ) );
		click( view, "进入" );
		assertEquals( "shopId=1", param( started( BaseActivity.class ) ) );
		click( view, "蓝牙耳机" );
		assertEquals( "c2", ( ( ActionItem ) started( BaseActivity.class ).getSerializableExtra( "ActionItem" ) ).sourceId );
		CommodityDetailPageView.getShareButton( view ).performClick( );
		final Intent share = started( ShareActivity.class );
		assertEquals( "纯棉短袖T恤", share.getStringExtra( "Title" ) );
		assertEquals( "/image/tshirt.png", share.getStringExtra( "ImageURL" ) );
		// the menu's refresh loads the page again, more than once
		final JSONObject commodity = this.server.find( "articles", "id", "c1" ).getJSONObject( "commodity" ).getJSONObject( "page" );
		for ( final String stock : new String[ ] { "库存 22 件", "库存 21 件" } )
		{
			commodity.put( "stock", stock );
			page.reloadCallback.execute( );
			waitFor( ( ) -> find( view, stock ) != null );
		}
		// a commodity without pictures shows the rest
		commodity.put( "images", new JSONArray( ) ).put( "stock", "库存 20 件" );
		page.reloadCallback.execute( );
		waitFor( ( ) -> find( view, "库存 20 件" ) != null );
		// a commodity without its page leaves the page as it was, and the header takes the title
		final JSONObject article = this.server.find( "articles", "id", "c1" );
		// A null page leaves the view's last content in place while the header takes the article's
		// new title.
		article.getJSONObject( "commodity" ).put( "page", JSONObject.NULL );
		article.put( "title", "纯棉T恤" );
		page.reloadCallback.execute( );
		waitFor( ( ) -> find( page.getWindow( ).getDecorView( ), "纯棉T恤" ) != null );
		assertNotNull( find( view, "库存 20 件" ) );
	}

	@Test
	public void theShopHomeListsTwoToARowAndASearchAddsItsPages( )
	{
		final BaseActivity page = open( "店铺：衣橱小铺" );
		final WeShopShopHomeView view = first( page.contentLayout, WeShopShopHomeView.class );
		final ListView list = WeShopShopHomeView.getListView( view );
		// Two items to a row: 10 rows hold the first 20 items.
		assertEquals( 10, list.getCount( ) );
		waitFor( ( ) -> list.getChildCount( ) > 0 );
		assertTrue( texts( list.getChildAt( 0 ) ).containsAll( asList( "纯棉短袖T恤", "¥59.00", "棉袜 01", "¥9.90" ) ) );
		final EditText box = WeShopShopHomeView.getSearchEdit( view );
		// with the box empty and no view holding the focus, a touch of the page or its header, or a
		// drag of its list, leaves the box closed
		shadowOf( page ).setCurrentFocus( null );
		for ( final View touched : new View[ ] { page.getWindow( ).getDecorView( ), view.getChildAt( 0 ) } )
		{
			touched.dispatchTouchEvent( MotionEvent.obtain( SystemClock.uptimeMillis( ), SystemClock.uptimeMillis( ), MotionEvent.ACTION_DOWN, 10, 10, 0 ) );
		}
		for ( final int y : new int[ ] { 100, 200, 300 } )
		{
			// A down at y 100 then moves to 200 and 300 make a drag of the list.
			list.dispatchTouchEvent( MotionEvent.obtain( SystemClock.uptimeMillis( ), SystemClock.uptimeMillis( ), y == 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10, y, 0 ) );
		}
		assertFalse( box.isFocusable( ) );
		box.performClick( );
		// Robolectric keeps the focus of an activity apart from its window's
		shadowOf( page ).setCurrentFocus( box );
		box.setText( "袜" );
		box.onEditorAction( EditorInfo.IME_ACTION_SEARCH );
		// The wait needs the progress dialog closed and row 0, holding the first two matches,
		// showing "棉袜 02".
		waitFor( ( ) -> !WeShopShopHomeView.getProgressDialog( view ).isShowing( ) && texts( list.getChildAt( 0 ) ).contains( "棉袜 02" ) );
		assertEquals( 10, list.getCount( ) );
		// the end of the list brings the next page, after the first
		list.setSelection( 9 );
		waitFor( ( ) -> list.getCount( ) == 11 );
		assertTrue( WeShopShopHomeView.getListView( view ).allLoaded );
		assertEquals( "棉袜 01", WeShopShopHomeView.getAllItems( view ).get( 0 ).title );
		assertEquals( "棉袜 22", WeShopShopHomeView.getAllItems( view ).get( 21 ).title );
	}

	@Test
	public void aSearchWithNoMatchShowsTheServersMessage( )
	{
		final BaseActivity page = open( "店铺：衣橱小铺" );
		final WeShopShopHomeView view = first( page.contentLayout, WeShopShopHomeView.class );
		final EditText box = WeShopShopHomeView.getSearchEdit( view );
		box.performClick( );
		// Robolectric keeps the focus of an activity apart from its window's
		shadowOf( page ).setCurrentFocus( box );
		box.setText( "手表" );
		box.onEditorAction( EditorInfo.IME_ACTION_SEARCH );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( "没有找到相关商品", shadowOf( dialog( ) ).getMessage( ).toString( ) );
		// No match shows the server's message and leaves the earlier 10 rows in place.
		assertEquals( 10, WeShopShopHomeView.getListView( view ).getCount( ) );
	}

	@Test
	public void theAlbumShowsThePicturesWithTheirCount( )
	{
		final WeShopDetailPageView view = detail( "商品：纯棉短袖T恤" );
		final Gallery gallery = WeShopDetailPageView.getGallery( view );
		// Tapping the first picture opens the album with every picture's path.
		gallery.performItemClick( gallery.getChildAt( 0 ), 0, 0 );
		final AlbumActivity album = opened( AlbumActivity.class );
		assertArrayEquals( new String[ ] { "/image/tshirt.png", "/image/tshirt_back.png", "/image/tshirt_detail.png" }, AlbumActivity.getPictures( album ) );
		// The index text shows the selection counted from 1 over the total.
		assertEquals( "1/3", AlbumActivity.getIndexText( album ).getText( ).toString( ) );
		AlbumActivity.getGallery( album ).setSelection( 2 );
		// Idling delivers the selection callback that updates the index text.
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertEquals( "3/3", AlbumActivity.getIndexText( album ).getText( ).toString( ) );
		// a picture without its path shows an empty cell
		final AlbumActivity gap = Robolectric.buildActivity( AlbumActivity.class, new Intent( ).putExtra( "piclist", new String[ ] { "/image/tshirt.png", "" } ) ).setup( ).get( );
		AlbumActivity.getGallery( gap ).setSelection( 1 );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertEquals( "2/2", AlbumActivity.getIndexText( gap ).getText( ).toString( ) );
	}

	@Test
	public void aFailedCommodityLoadOffersItsActionsOrRetryAndFinish( )
	{
		open( "扫码商品：已下架" );
		waitFor( ( ) -> dialog( ) != null );
		// For a missing article the server's message becomes the dialog title, with one action in
		// its list.
		assertEquals( "文章不存在或已删除", shadowOf( dialog( ) ).getTitle( ).toString( ) );
		assertEquals( 1, dialog( ).getListView( ).getCount( ) );
		// the server cannot be reached: retry, or finish
		final Intent intent = navigate( "扫码商品：纯棉短袖T恤" );
		final String url = this.server.baseUrl( );
		// Nothing listens on port 9, so the page's load fails and the retry dialog titled "提示"
		// appears.
		this.serverUrl( "http://127.0.0.1:9" );
		final BaseActivity page = Robolectric.buildActivity( BaseActivity.class, intent ).setup( ).get( );
		waitFor( ( ) -> dialog( ) != null && "提示".equals( shadowOf( dialog( ) ).getTitle( ).toString( ) ) );
		// The working URL is restored before the retry so the retry loads the page.
		this.serverUrl( url );
		dialog( ).getButton( DialogInterface.BUTTON_POSITIVE ).performClick( );
		waitFor( ( ) -> find( page.contentLayout, "库存 23 件" ) != null );
		this.serverUrl( "http://127.0.0.1:9" );
		// A reload against the unreachable server raises the same dialog; declining it finishes
		// the page.
		page.reloadCallback.execute( );
		waitFor( ( ) -> dialog( ) != null && "提示".equals( shadowOf( dialog( ) ).getTitle( ).toString( ) ) );
		dialog( ).getButton( DialogInterface.BUTTON_NEGATIVE ).performClick( );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertTrue( page.isFinishing( ) );
	}
}
