/*
 * Drives the order screens under Robolectric: the order list by state with paging, paying from a
 * row or from an order's detail, evaluating, logistics, and the coupon list with drawing by code
 * and accepting or rejecting offers. Before each test, start serves fresh data and logs in user 1,
 * and tests reshape the server's JSON data to change the answers. A payment goes through paid,
 * which waits for the pay screen to be started for a result, marks the order paid on the server
 * and hands the result back to the starting activity so it reloads. Because Robolectric queues
 * every intent started for a result, drain must run before the pay click, so paid reads the pay
 * request and not an earlier one.
 */
package cn.zhui.client3507056;

import static cn.zhui.client3507056.TestSupport.openPage;
import static cn.zhui.client3507056.TestSupport.opened;
import static cn.zhui.client3507056.TestSupport.login;
import static cn.zhui.client3507056.TestSupport.click;
import static cn.zhui.client3507056.TestSupport.find;
import static cn.zhui.client3507056.TestSupport.first;
import static cn.zhui.client3507056.TestSupport.texts;
import static cn.zhui.client3507056.TestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.zhui.client3507056.view.WeShopEvaluationView;
import cn.zhui.client3507056.view.WeShopLogisticView;
import cn.zhui.client3507056.view.WeShopMyOrderView;
import cn.zhui.client3507056.view.WeShopOrderDetailPage;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ApiUrlBuilder;
import unnamed.LogisticEntry;
import unnamed.OrderGroup;

/**
 * My orders, paying from the list, an order's detail and logistics, and my coupons; each from the
 * app's start, the "我的订单" page of the "商品" tab, on the stand-in server.
 */
@RunWith( RobolectricTestRunner.class )
public class OrdersTest
{
	private StubServer server;

	@Before
	public void start( ) throws Exception
	{
		this.server = TestSupport.serve( );
		// User 1 owns the orders and coupons the asserts expect. Tests that need an empty account
		// log in as "2".
		login( this.server, "1" );
	}

	/** The order list of the entry of the "我的订单" page. */
	private static WeShopMyOrderView orders( final String entry )
	{
		return first( openPage( "我的订单", entry, BaseActivity.class ).contentLayout, WeShopMyOrderView.class );
	}

	/** The orders that the list shows, by their titles. */
	private static List<String> titles( final WeShopMyOrderView view )
	{
		final List<String> titles = new ArrayList<String>( );
		for ( final OrderGroup order : WeShopMyOrderView.getOrders( view ) )
		{
			// Joins the order's id and title with one space. The titles themselves hold two spaces
			// before the state.
			titles.add( order.id + " " + order.title );
		}
		return titles;
	}

	/** The row of the list's position, as the list shows it. */
	private static View row( final ListView list, final int position )
	{
		final View row = list.getAdapter( ).getView( position, null, list );
		// Idles the main looper after building the row, so anything the row posted there has run
		// before its texts are read.
		shadowOf( Looper.getMainLooper( ) ).idle( );
		return row;
	}

	private static String message( )
	{
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog( );
		return dialog != null && dialog.isShowing( ) && shadowOf( dialog ).getMessage( ) != null ? shadowOf( dialog ).getMessage( ).toString( ) : "";
	}

	/** Scrolls the list to its end: the last of the visible rows is its last. */
	private static void scrollToEnd( final ListView list, final int visible )
	{
		// With 5 visible of 20, the first visible row is 15, and 15 + 5 = 20 = total, which the
		// listener takes as the end.
		final int total = list.getAdapter( ).getCount( );
		shadowOf( list ).getOnScrollListener( ).onScroll( list, total - visible, visible, total );
	}

	/** Adds unpaid orders of the user, older than those of the data. */
	private void addUnpaidOrders( final int count ) throws Exception
	{
		final JSONArray orders = this.server.data.getJSONArray( "orders" );
		for ( int i = 0; i < count; i++ )
		{
			// Copies order 0 with tid 9100+i and a time i minutes before 1700000000000. For
			// example, i = 22 gets tid 9122 and 1700000000000 − 1320000.
			final JSONObject order = new JSONObject( orders.getJSONObject( 0 ).toString( ) ).put( "tid", 9100 + i ).put( "time", 1700000000000L - i * 60000L );
			orders.put( order );
		}
	}

	/** Forgets the activities started for a result so far (Robolectric keeps one list of them). */
	private static void drain( final Activity activity )
	{
		// Each call in the condition takes one queued intent, so the loop needs no body and ends
		// once the queue is empty.
		while ( shadowOf( activity ).getNextStartedActivityForResult( ) != null )
		{
		}
	}

	/** Tells the activity that the pay screen it started has paid the order (the provider's answer). */
	private void paid( final Activity activity, final long tid ) throws Exception
	{
		// Waits because the pay screen may be started only after an answer comes back. The asserts
		// check that the target is WeShopPayActivity for this tid with request code 60234. The
		// result code handed back is the intent's own ResultCode extra.
		waitFor( ( ) -> shadowOf( activity ).peekNextStartedActivityForResult( ) != null );
		final IntentForResult pay = shadowOf( activity ).getNextStartedActivityForResult( );
		assertEquals( WeShopPayActivity.class.getName( ), pay.intent.getComponent( ).getClassName( ) );
		assertEquals( tid, pay.intent.getLongExtra( "TID", 0 ) );
		assertEquals( 60234, pay.requestCode );
		this.server.find( "orders", "tid", tid ).put( "paid", true );
		shadowOf( activity ).receiveResult( pay.intent, pay.intent.getIntExtra( "ResultCode", 0 ), null );
	}

	@Test
	public void myOrdersListTheStateChosenPageByPageAndPagingGoesOnAfterAFailedPage( ) throws Exception
	{
		// 23 added plus the data's one unpaid order make 24: 20 on the first page and 4 on the
		// second.
		this.addUnpaidOrders( 23 );
		final WeShopMyOrderView view = orders( "待付款" );
		final ListView list = WeShopMyOrderView.getListView( view );
		assertEquals( 20, WeShopMyOrderView.getOrders( view ).size( ) );
		assertEquals( "9001 衣橱小铺  待付款", titles( view ).get( 0 ) );
		final View first = row( list, 0 );
		// The time is formatted in the local zone, so the expected text is built with the same
		// pattern instead of being written out.
		assertTrue( texts( first ).containsAll( asList( "衣橱小铺  待付款", "纯棉短袖T恤 白色 L", new SimpleDateFormat( "yyyy-MM-dd HH:mm" ).format( new Date( 1716171600000L ) ), "共1件商品", "¥67.00", "订单详情", "付款" ) ) );
		// the next page fails: its message, and no more loading
		ApiUrlBuilder.loginString = "expired";
		scrollToEnd( list, 5 );
		assertEquals( View.VISIBLE, WeShopMyOrderView.getFooterView( view ).getVisibility( ) );
		waitFor( ( ) -> message( ).equals( "请先登录" ) );
		assertEquals( View.GONE, WeShopMyOrderView.getFooterView( view ).getVisibility( ) );
		// at the end again, the page is asked for again, of the same state
		login( this.server, "1" );
		scrollToEnd( list, 5 );
		waitFor( ( ) -> WeShopMyOrderView.getOrders( view ).size( ) == 24 );
		for ( final String title : titles( view ) )
		{
			assertTrue( title, title.endsWith( "待付款" ) );
		}
		// another state lists its own orders
		assertEquals( asList( "9002 衣橱小铺  待收货" ), titles( orders( "待收货" ) ) );
	}

	@Test
	public void payFromTheListRunsTheOrdersPayActionAndComingBackPaidReloads( ) throws Exception
	{
		final WeShopMyOrderView view = orders( "全部订单" );
		assertEquals( asList( "9001 衣橱小铺  待付款", "9002 衣橱小铺  待收货", "9003 数码之家  待发货", "9004 衣橱小铺  待评价" ), titles( view ) );
		final View row = row( WeShopMyOrderView.getListView( view ), 0 );
		// Clears intents started earlier, so paid reads the pay request only.
		drain( WeShopMyOrderView.getActivity( view ) );
		click( row, "付款" );
		assertEquals( "确定要付款吗？", message( ) );
		// The confirm dialog's positive button runs the row's pay action.
		ShadowAlertDialog.getLatestAlertDialog( ).getButton( Dialog.BUTTON_POSITIVE ).performClick( );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		// The second action of the order carries the pay parameters, TID, itemid and OID.
		final ActionItem pay = WeShopMyOrderView.getOrders( view ).get( 0 ).actions.get( 1 );
		assertEquals( "TID=9001&itemid=11&OID=9001", pay.actionParam );
		this.paid( WeShopMyOrderView.getActivity( view ), 9001 );
		// The returned result reloads the list: 9001 now shows 待发货 and there are still four
		// orders.
		waitFor( ( ) -> titles( view ).contains( "9001 衣橱小铺  待发货" ) );
		assertEquals( 4, titles( view ).size( ) );
	}

	@Test
	public void orderDetailShowsProductsTotalsShippingAndActionsAndReloadsAfterPaying( ) throws Exception
	{
		final WeShopMyOrderView orders = orders( "全部订单" );
		row( WeShopMyOrderView.getListView( orders ), 0 ).performClick( );
		final BaseActivity page = opened( BaseActivity.class );
		final WeShopOrderDetailPage view = first( page.contentLayout, WeShopOrderDetailPage.class );
		final ListView list = first( view, ListView.class );
		assertTrue( texts( view ).containsAll( asList( "订单号：9001  待付款", "付款" ) ) );
		assertTrue( texts( row( list, 0 ) ).equals( asList( "纯棉短袖T恤", "白色 L", "¥59.00", "数量：1" ) ) );
		assertTrue( texts( row( list, 1 ) ).equals( asList( "商品金额：¥59.00", "共1件商品", "配送方式：快递", "运费：¥8.00", "实付款：¥67.00" ) ) );
		drain( page );
		click( view, "付款" );
		this.paid( page, 9001 );
		waitFor( ( ) -> texts( view ).contains( "订单号：9001  待发货" ) );
		assertTrue( texts( view ).containsAll( asList( "联系卖家", "申请退款" ) ) );
		assertTrue( texts( row( list, 0 ) ).containsAll( asList( "再次购买" ) ) );
		// a line the server leaves empty shows as an empty row
		WeShopOrderDetailPage.getOrderDetail( view ).items.add( 1, null );
		assertEquals( asList( ), texts( row( list, 1 ) ) );
	}

	@Test
	public void anOrderToEvaluateIsEvaluatedFromItsRowAndLeavesTheList( ) throws Exception
	{
		final WeShopMyOrderView orders = orders( "待评价" );
		click( row( WeShopMyOrderView.getListView( orders ), 0 ), "评价" );
		assertEquals( "确定要评价吗？", message( ) );
		ShadowAlertDialog.getLatestAlertDialog( ).getButton( Dialog.BUTTON_POSITIVE ).performClick( );
		final BaseActivity page = opened( BaseActivity.class );
		final WeShopEvaluationView view = first( page.contentLayout, WeShopEvaluationView.class );
		waitFor( ( ) -> texts( page.getWindow( ).getDecorView( ) ).contains( "纯棉短袖T恤 白色 L" ) );
		WeShopEvaluationView.getContentEdit( view ).setText( "洗了不缩水" );
		click( view, "确认收货" );
		waitFor( page::isFinishing );
		// The evaluation page's result is handed to the order list's activity with receiveResult.
		// The list then reloads to its empty hint, and the server's order 9004 now has state 7.
		shadowOf( WeShopMyOrderView.getActivity( orders ) ).receiveResult( page.getIntent( ), shadowOf( page ).getResultCode( ), null );
		waitFor( ( ) -> texts( orders ).contains( "您没有待评价的订单" ) );
		assertEquals( 7, this.server.find( "orders", "tid", 9004 ).getInt( "state" ) );
	}

	@Test
	public void logisticsShowTheEventsNewestFirstWithTheirDayLabelsAndTheDaysSinceShipping( ) throws Exception
	{
		final WeShopMyOrderView orders = orders( "待收货" );
		click( row( WeShopMyOrderView.getListView( orders ), 0 ), "查看物流" );
		final BaseActivity page = opened( BaseActivity.class );
		final WeShopLogisticView view = first( page.contentLayout, WeShopLogisticView.class );
		final ListView list = first( view, ListView.class );
		waitFor( ( ) -> list.getAdapter( ) != null && list.getAdapter( ).getCount( ) == 4 );
		final Calendar day = Calendar.getInstance( );
		day.add( Calendar.DAY_OF_MONTH, -3 );
		// Labels run newest first: 今天, 昨天, one event with an empty label, then the day three days
		// back as MM-dd.
		assertEquals( asList( "今天", "昨天", "", new SimpleDateFormat( "MM-dd" ).format( day.getTime( ) ) ), labels( list.getAdapter( ) ) );
		assertTrue( texts( row( list, 0 ) ).equals( asList( "今天", "07:30", "【北京】快件已到达朝阳营业点，正在派送" ) ) );
		// the days and hours since the oldest event, the shipping
		final Date shipped = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).parse( new SimpleDateFormat( "yyyy-MM-dd" ).format( day.getTime( ) ) + " 20:30:00" );
		final long hours = ( System.currentTimeMillis( ) - shipped.getTime( ) ) / 3600000;
		assertEquals( "已发货" + hours / 24 + "天" + hours % 24 + "小时", WeShopLogisticView.getDaysText( view ).getText( ).toString( ) );
		// the second parcel: two events of the same weekday in one month are on other days
		click( view, "包裹2 中通快递" );
		// Two events on the same weekday in one month still get their own MM-dd labels, not one
		// shared label.
		waitFor( ( ) -> labels( list.getAdapter( ) ).equals( asList( "05-28", "05-21" ) ) );
		assertTrue( texts( WeShopLogisticView.getItemLayout( view ) ).equals( asList( "包裹1 顺丰速运", "包裹2 中通快递" ) ) );
	}

	private static List<String> labels( final ListAdapter adapter )
	{
		final List<String> labels = new ArrayList<String>( );
		for ( int i = 0; i < adapter.getCount( ); i++ )
		{
			// Reads each LogisticEntry's dateLabel from the adapter itself, not from the row
			// views.
			labels.add( ( ( LogisticEntry ) adapter.getItem( i ) ).dateLabel );
		}
		return labels;
	}

	@Test
	public void myCouponsComePageByPageAndOpenTheirLinkAndNoneShowsTheEmptyView( ) throws Exception
	{
		final JSONArray coupons = this.server.data.getJSONArray( "coupons" );
		for ( int i = 0; i < 22; i++ )
		{
			// 22 extra coupons for user 1 at shop 2, type 3, value 5, so the list needs more than
			// one page.
			coupons.put( new JSONObject( ).put( "id", 500 + i ).put( "uid", "1" ).put( "shopId", 2 ).put( "type", 3 ).put( "amount", new JSONObject( ).put( "value", "5" ) ) );
		}
		final MyCouponActivity activity = openPage( "我的订单", "我的优惠券", MyCouponActivity.class );
		final ListView list = MyCouponActivity.getListView( activity );
		waitFor( ( ) -> list.getAdapter( ) != null && list.getAdapter( ).getCount( ) == 21 );
		assertTrue( texts( row( list, 1 ) ).equals( asList( "衣橱小铺  20元（满减），满100元可用" ) ) );
		assertTrue( texts( row( list, 2 ) ).equals( asList( "衣橱小铺  500元（立减）" ) ) );
		// With 8 visible rows, this scroll reaches the end and loads the next page, bringing the
		// rows from 21 to 26.
		scrollToEnd( list, 8 );
		waitFor( ( ) -> list.getAdapter( ).getCount( ) == 26 );
		list.performItemClick( row( list, 3 ), 3, 3 );
		final BaseActivity shop = opened( BaseActivity.class );
		// The coupon's link opens a page whose action type is 302 and whose title is the coupon's
		// shop.
		assertEquals( 302, shop.actionItem.actionType );
		assertEquals( "数码之家", shop.actionItem.title );

		login( this.server, "2" );
		// User 2 has no coupons: the list hides and the empty view shows its refresh hint.
		final MyCouponActivity none = Robolectric.buildActivity( MyCouponActivity.class ).setup( ).get( );
		waitFor( ( ) -> MyCouponActivity.getEmptyView( none ).getVisibility( ) == View.VISIBLE );
		assertEquals( View.GONE, MyCouponActivity.getListView( none ).getVisibility( ) );
		assertEquals( "暂无优惠券，点击刷新", MyCouponActivity.getEmptyView( none ).getText( ).toString( ) );
	}

	/** Sends the code from the draw dialog. */
	private static void draw( final MyCouponActivity activity, final String code )
	{
		// The page's 领券 button opens the dialog. The code is typed into the dialog's EditText, and
		// the dialog's own 领券 button sends it.
		click( activity.getWindow( ).getDecorView( ), "领券" );
		final View dialog = ShadowDialog.getLatestDialog( ).getWindow( ).getDecorView( );
		first( dialog, EditText.class ).setText( code );
		click( dialog, "领券" );
	}

	@Test
	public void aCodeDrawsItsCouponOnceAndOffersAreAcceptedOrRejected( ) throws Exception
	{
		final MyCouponActivity activity = openPage( "我的订单", "我的优惠券", MyCouponActivity.class );
		final ListView list = MyCouponActivity.getListView( activity );
		waitFor( ( ) -> list.getAdapter( ) != null && list.getAdapter( ).getCount( ) == 4 );
		draw( activity, "SPRING20" );
		// The answer dialog names the coupon drawn, and confirming it reloads the list with the
		// new coupon at row 4.
		waitFor( ( ) -> find( ShadowDialog.getLatestDialog( ).getWindow( ).getDecorView( ), "已领取：衣橱小铺20元（满减）" ) != null );
		click( ShadowDialog.getLatestDialog( ).getWindow( ).getDecorView( ), "确定" );
		waitFor( ( ) -> list.getAdapter( ).getCount( ) == 5 );
		assertTrue( texts( row( list, 4 ) ).equals( asList( "衣橱小铺  20元（满减），满150元可用" ) ) );
		// a code is drawn once
		draw( activity, "SPRING20" );
		// Drawing the same code again is refused with a toast, and the server's coupon count stays
		// at 4.
		waitFor( ( ) -> "您已领取过该优惠券".equals( ShadowToast.getTextOfLatestToast( ) ) );
		assertEquals( 4, this.server.data.getJSONArray( "coupons" ).length( ) );

		// The 待接受 tab lists the offers, each with 接受 and 拒绝. Each choice removes one row, and the
		// list gives way to the empty view after the last one.
		click( activity.getWindow( ).getDecorView( ), "待接受" );
		waitFor( ( ) -> list.getAdapter( ).getCount( ) == 3 );
		assertTrue( texts( row( list, 1 ) ).equals( asList( "数码之家  15元（立减）", "接受", "拒绝" ) ) );
		click( row( list, 1 ), "接受" );
		waitFor( ( ) -> list.getAdapter( ).getCount( ) == 2 );
		assertTrue( texts( row( list, 1 ) ).equals( asList( "衣橱小铺  25元（满减），满200元可用", "接受", "拒绝" ) ) );
		click( row( list, 1 ), "拒绝" );
		waitFor( ( ) -> MyCouponActivity.getEmptyView( activity ).getVisibility( ) == View.VISIBLE );
		// Back on 我的优惠券, the accepted 15元 offer is now among the user's six coupons.
		click( activity.getWindow( ).getDecorView( ), "我的优惠券" );
		waitFor( ( ) -> list.getVisibility( ) == View.VISIBLE && list.getAdapter( ).getCount( ) == 6 );
		assertTrue( texts( row( list, 5 ) ).equals( asList( "数码之家  15元（立减）" ) ) );
	}

	@Test
	public void anUnknownCouponCodeShowsTheServersMessage( ) throws Exception
	{
		final MyCouponActivity activity = openPage( "我的订单", "我的优惠券", MyCouponActivity.class );
		draw( activity, "NOSUCHCODE" );
		waitFor( ( ) -> "优惠券码不存在".equals( ShadowToast.getTextOfLatestToast( ) ) );
		// The progress dialog closes on a refused code as well as on a network failure.
		assertFalse( MyCouponActivity.getProgressDialog( activity ).isShowing( ) );
		assertEquals( 3, this.server.data.getJSONArray( "coupons" ).length( ) );
		// an unreachable server: the dialog closes with the network error
		PreferenceManager.getDefaultSharedPreferences( activity ).edit( ).putString( "server_url", "http://127.0.0.1:1" ).commit( );
		draw( activity, "SPRING20" );
		waitFor( ( ) -> "网络不给力，请稍后再试".equals( ShadowToast.getTextOfLatestToast( ) ) );
		assertFalse( MyCouponActivity.getProgressDialog( activity ).isShowing( ) );
	}

	@Test
	public void anEmptyOrderListShowsTheHintOfItsStateAndLeadsHome( )
	{
		// User 2 has no orders, so the list hides and the hint for its state shows.
		login( this.server, "2" );
		final WeShopMyOrderView view = orders( "待付款" );
		assertTrue( texts( view ).containsAll( asList( "您没有待付款的订单", "去逛逛" ) ) );
		assertEquals( View.GONE, WeShopMyOrderView.getListView( view ).getVisibility( ) );
		click( view, "去逛逛" );
		final Intent home = shadowOf( RuntimeEnvironment.getApplication( ) ).getNextStartedActivity( );
		assertEquals( main.class.getName( ), home.getComponent( ).getClassName( ) );
		// 去逛逛 starts main with CLEAR_TOP and SINGLE_TOP.
		assertEquals( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags( ) );
	}
}
