/*
 * Drives the shop's buying flows end to end on a fresh test server, from the same start page, by
 * clicking text in the views and reading back both the shown texts and the orders, stock, carts
 * and sessions the server holds. Each test begins in start, which serves new data, logs in user
 * "1" and clears the answers the pay screens will give, so no test inherits a paid answer from
 * another. Helpers open the buy-now confirm page, pick list items in dialogs, read the latest
 * alert, feed results back to pages and forge signed pay answers. Totals in the comments are
 * traced from unit price, count, discount and per-region shipping.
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

import java.security.MessageDigest;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3507056.component.MyRange;
import cn.zhui.client3507056.view.WeShopCartView;
import cn.zhui.client3507056.view.WeShopFinishView;
import cn.zhui.client3507056.view.WeShopOrderCartView;
import cn.zhui.client3507056.view.WeShopOrderSubmitView;
import com.alipay.android.app.sdk.AliPay;
import com.hxcr.umspay.activity.Initialize;
import com.unionpay.UPPayAssistEx;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.AddressInfo;
import unnamed.CartAdapter;
import unnamed.CartEntry;
import unnamed.ReceiverInfo;

/**
 * Buying: buy now and its order confirm (receiver, count, coupons, submit), the cart and its
 * checkout, paying an order, the generic pay and the finish page; each from the app's start, the
 * "今日特价" page of the "商品" tab, on the stand-in server.
 */
@RunWith( RobolectricTestRunner.class )
public class CheckoutTest
{
	/**
	 * Text of the entry on the start page that opens buy now for two of the first goods item;
	 * confirm and every order test build on this count of 2.
	 */
	private static final String BUY = "立即购买：纯棉短袖T恤 白色 L ×2";

	/**
	 * Replaced in every start, so each test sees its own orders, stock, receivers and sessions.
	 */
	private StubServer server;

	@Before
	public void start( ) throws Exception
	{
		// User "1" has a receiver in the region whose fee is 8; tests that need an account with no
		// receiver log in again as "2".
		this.server = TestSupport.serve( );
		login( this.server, "1" );
		// These answers are static and outlive a test, so they are reset here; otherwise a paid
		// answer set in one test would leak into the next.
		AliPay.nextAnswer = null;
		UPPayAssistEx.nextAnswer = null;
		Initialize.nextAnswer = null;
	}

	/** The order confirm page of buy now: 2 x 59.00 - 10 (the shop's promotion) + 8 (北京). */
	private WeShopOrderSubmitView confirm( )
	{
		// 2 x 59.00 = 118, minus the promotion's 10, plus 8 shipping, gives the ¥116.00 the other
		// tests start from.
		final BaseActivity page = openPage( "今日特价", BUY, BaseActivity.class );
		return first( page.contentLayout, WeShopOrderSubmitView.class );
	}

	private static String message( )
	{
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog( );
		// Returns an empty string rather than null when no alert is showing or it has no message,
		// so waitFor predicates can call equals on it at any time.
		return dialog != null && dialog.isShowing( ) && shadowOf( dialog ).getMessage( ) != null ? shadowOf( dialog ).getMessage( ).toString( ) : "";
	}

	/** Picks the coupon of the list that the view opens on the text. */
	private static void pick( final View view, final String text, final int position )
	{
		click( view, text );
		final ListView list = first( ShadowDialog.getLatestDialog( ).getWindow( ).getDecorView( ), ListView.class );
		// The row view is built from the dialog's own adapter so the click carries that row, and
		// the position doubles as the id.
		list.performItemClick( list.getAdapter( ).getView( position, null, list ), position, position );
		// Idling the main looper runs what the click posted, such as a repricing request, before
		// the caller reads the texts.
		shadowOf( android.os.Looper.getMainLooper( ) ).idle( );
	}

	/** The last order the server made. */
	private JSONObject lastOrder( ) throws Exception
	{
		final JSONArray orders = this.server.data.getJSONArray( "orders" );
		// Orders are appended, so the last element is the newest; an empty array makes
		// getJSONObject(-1) throw.
		return orders.getJSONObject( orders.length( ) - 1 );
	}

	private JSONObject sku101( ) throws Exception
	{
		// The first SKU of the first goods entry, the one buy now orders; tests change its stock
		// to make a submit fail or pass.
		return this.server.data.getJSONArray( "goods" ).getJSONObject( 0 ).getJSONArray( "skus" ).getJSONObject( 0 );
	}

	private static ReceiverInfo receiver( final int id, final String name, final int regionId )
	{
		final ReceiverInfo receiver = new ReceiverInfo( );
		receiver.id = id;
		receiver.name = name;
		receiver.mobile = "13900139000";
		receiver.address = "上海市黄浦区南京东路1号";
		receiver.regionId = regionId;
		// cityId takes the same value as regionId, so one number selects the shipping fee.
		receiver.cityId = regionId;
		return receiver;
	}

	@Test
	public void buyNowShowsTheOrderAndAFirstReceiverIsPricedAndTaken( ) throws Exception
	{
		// User "2" has no receiver, so the page opens with the prompt and prices without shipping:
		// 118 - 10 = 108.
		login( this.server, "2" );
		final WeShopOrderSubmitView view = this.confirm( );
		// no receiver yet: the promotion is priced, no shipping
		assertTrue( texts( view ).containsAll( asList( "请选择收货地址", "纯棉短袖T恤 白色 L", "¥59.00", "2", "¥108.00" ) ) );
		click( view, "请选择收货地址" );
		final BaseActivity page = WeShopOrderSubmitView.getActivity( view );
		final IntentForResult add = shadowOf( page ).getNextStartedActivityForResult( );
		// Action type 211 is what the page sends when no receiver exists.
		assertEquals( 211, ( ( ActionItem ) add.intent.getSerializableExtra( "ActionItem" ) ).actionType );
		// the receiver screen adds the first receiver and answers with it
		this.server.data.getJSONArray( "receivers" ).put( new JSONObject( ).put( "id", 310 ).put( "uid", "2" ).put( "name", "李四" ).put( "regionId", 2 ) );
		shadowOf( page ).receiveResult( add.intent, 10003, new Intent( ).putExtra( "ReceiverInfo", receiver( 310, "李四", 2 ) ) );
		// 118 - 10 + 12 (上海): the discount is taken off
		waitFor( ( ) -> texts( view ).contains( "¥120.00" ) );
		assertTrue( texts( view ).contains( "李四" ) );
		assertFalse( texts( view ).contains( "请选择收货地址" ) );
		click( view, "提交订单" );
		final WeShopPayActivity pay = opened( WeShopPayActivity.class );
		assertEquals( this.lastOrder( ).getLong( "tid" ), pay.getIntent( ).getLongExtra( "TID", 0 ) );
		assertEquals( "120.00", this.lastOrder( ).getString( "total" ) );
		// The order keeps the receiver chosen on the page.
		assertEquals( 310, this.lastOrder( ).getInt( "receiverId" ) );
	}

	@Test
	public void countIsHeldToTheStockAndRepricedWithTheCouponChosenAsSubmitCharges( ) throws Exception
	{
		final WeShopOrderSubmitView view = this.confirm( );
		// Coupon 1 takes 20 off; it must stay chosen through the count change below.
		pick( view, "优惠券", 1 );
		click( view, "2" );
		final Dialog dialog = WeShopOrderSubmitView.getCountDialog( view );
		final MyRange range = ( MyRange ) dialog.findViewById( R.id.range );
		// The dialog shows the stock, 20, as the count's upper bound.
		assertEquals( "20", ( ( TextView ) dialog.findViewById( R.id.goods ) ).getText( ).toString( ) );
		range.setCount( 20 );
		// At the bound "+" does nothing, so the value stays 20.
		click( range, "+" );
		assertEquals( 20, range.getValue( ) );
		// Only the count confirmed with yes2 is taken, here 3.
		range.setCount( 3 );
		dialog.findViewById( R.id.yes2 ).performClick( );
		// 3 x 59 - 20 (the coupon) + 8
		waitFor( ( ) -> texts( view ).contains( "¥165.00" ) );
		assertEquals( "3", WeShopOrderSubmitView.getCountText( view ).getText( ).toString( ) );
		click( view, "提交订单" );
		opened( WeShopPayActivity.class );
		assertEquals( "165.00", this.lastOrder( ).getString( "total" ) );
		// a receiver in a region with no fee set: its fee comes without a value, the next count is priced without shipping
		this.server.data.getJSONArray( "regions" ).put( new JSONObject( ).put( "id", 5 ).put( "name", "西藏" ).put( "parent", 1 ) );
		this.server.data.getJSONArray( "receivers" ).put( new JSONObject( ).put( "id", 320 ).put( "uid", "1" ).put( "name", "王五" ).put( "regionId", 5 ) );
		final BaseActivity page = WeShopOrderSubmitView.getActivity( view );
		// Drains earlier starts for a result so the next one read is the receiver list opened
		// below.
		while ( shadowOf( page ).getNextStartedActivityForResult( ) != null )
		{
		}
		WeShopOrderSubmitView.getReceiverLayout( view ).performClick( );
		waitFor( ( ) -> shadowOf( page ).peekNextStartedActivityForResult( ) != null );
		shadowOf( page ).receiveResult( shadowOf( page ).getNextStartedActivityForResult( ).intent, 10002, new Intent( ).putExtra( "ReceiverInfo", receiver( 320, "王五", 5 ) ) );
		// Waits until the price request for the new receiver has gone out, so the count change is
		// priced with that receiver and not the old one.
		waitFor( ( ) -> ShadowLog.getLogsForTag( "ZhuiDebug" ).stream( ).anyMatch( log -> log.msg.contains( "WsOrderPrice" ) && log.msg.contains( "ReceiverId=320" ) ) );
		click( view, "3" );
		( ( MyRange ) WeShopOrderSubmitView.getCountDialog( view ).findViewById( R.id.range ) ).setCount( 4 );
		// 4 x 59 = 236, minus 20, with no shipping for the region without a fee, gives 216.
		WeShopOrderSubmitView.getCountDialog( view ).findViewById( R.id.yes2 ).performClick( );
		// 4 x 59 - 20 (the coupon)
		waitFor( ( ) -> texts( view ).contains( "¥216.00" ) );
	}

	@Test
	public void countOverTheStockToastsAndIsNotTaken( ) throws Exception
	{
		final WeShopOrderSubmitView view = this.confirm( );
		click( view, "2" );
		final Dialog dialog = WeShopOrderSubmitView.getCountDialog( view );
		( ( MyRange ) dialog.findViewById( R.id.range ) ).setCount( 21 );
		assertEquals( "购买数量超出库存", ShadowToast.getTextOfLatestToast( ) );
		// Confirming still asks the server, which refuses; the count and the total of 116 are left
		// as they were.
		dialog.findViewById( R.id.yes2 ).performClick( );
		waitFor( ( ) -> message( ).equals( "库存不足，最多可买20件" ) );
		assertEquals( "2", WeShopOrderSubmitView.getCountText( view ).getText( ).toString( ) );
		assertTrue( texts( view ).contains( "¥116.00" ) );
	}

	@Test
	public void couponsChangeTheTotalAsTheServerPricesThem( ) throws Exception
	{
		final WeShopOrderSubmitView view = this.confirm( );
		// 118 > 100, so 20 off, + 8
		pick( view, "优惠券", 1 );
		assertTrue( texts( view ).containsAll( asList( "20元（满减）", "¥106.00" ) ) );
		// none: the promotion's 10 off again
		pick( view, "优惠券", 0 );
		assertTrue( texts( view ).containsAll( asList( "不使用优惠券", "¥116.00" ) ) );
		// 500 off is more than all
		pick( view, "优惠券", 2 );
		assertTrue( texts( view ).containsAll( asList( "500元（立减）", "¥0.00" ) ) );
	}

	@Test
	public void submitOpensThePayScreenAndARetrySendsItsParametersOnce( ) throws Exception
	{
		final WeShopOrderSubmitView view = this.confirm( );
		pick( view, "优惠券", 1 );
		// With stock 1 the server refuses the order of 2 and the page shows its message.
		this.sku101( ).put( "stock", 1 );
		click( view, "提交订单" );
		waitFor( ( ) -> message( ).equals( "库存不足" ) );
		this.sku101( ).put( "stock", 20 );
		click( view, "提交订单" );
		final WeShopPayActivity pay = opened( WeShopPayActivity.class );
		final JSONObject order = this.lastOrder( );
		assertEquals( order.getLong( "tid" ), pay.getIntent( ).getLongExtra( "TID", 0 ) );
		assertEquals( "106.00", order.getString( "total" ) );
		assertFalse( order.getBoolean( "paid" ) );
		// 20 - 2 = 18: only the submit that succeeded took stock.
		assertEquals( 18, this.sku101( ).getInt( "stock" ) );
		// Takes the newest logged submit request, the retry after the refusal.
		final String url = ShadowLog.getLogsForTag( "ZhuiDebug" ).stream( ).map( log -> log.msg ).filter( msg -> msg.contains( "WsOrderSubmit" ) ).reduce( ( a, b ) -> b ).get( );
		// Splitting on the key yields one more piece than there are occurrences, e.g.
		// "a&couponId=5" gives two pieces, so the parameter was sent once and not appended again
		// by the retry.
		assertEquals( 1, url.split( "couponId=" ).length - 1 );
	}

	@Test
	public void submitWithoutAReceiverAsksForOne( ) throws Exception
	{
		login( this.server, "2" );
		// Counted before the submit so the test can prove that no order was created.
		final int orders = this.server.data.getJSONArray( "orders" ).length( );
		click( this.confirm( ), "提交订单" );
		assertEquals( "请填写收货地址！", message( ) );
		assertEquals( orders, this.server.data.getJSONArray( "orders" ).length( ) );
	}

	@Test
	public void cartListsItsLinesUnderTheirShops( )
	{
		final BaseActivity cart = openPage( "今日特价", "购物车", BaseActivity.class );
		// The exact order of texts: each shop's name, then its lines, then the sum 2 x 59 + 129 =
		// 247.
		assertTrue( texts( first( cart.contentLayout, WeShopCartView.class ) ).equals( asList( "衣橱小铺", "纯棉短袖T恤", "白色 L", "¥59.00", "x2", "数码之家", "蓝牙耳机", "白色", "¥129.00", "x1", "合计：¥247.00", "去结算" ) ) );
	}

	@Test
	public void cartCheckoutSumsEachShopsShippingTakesStoreCouponsAndRemarks( ) throws Exception
	{
		final BaseActivity cart = openPage( "今日特价", "购物车", BaseActivity.class );
		click( cart.contentLayout, "去结算" );
		final BaseActivity page = opened( BaseActivity.class );
		final WeShopOrderCartView view = first( page.contentLayout, WeShopOrderCartView.class );
		// 247 + 8 + 8 (北京)
		assertTrue( texts( view ).containsAll( asList( "收货人： 张三  13800138000", "北京市朝阳区建国路88号", "¥263.00" ) ) );
		// two sets: a row shown again for the other set takes the count typed into it for that set alone
		final ArrayList<CartEntry> sets = new ArrayList<CartEntry>( );
		for ( int i = 0; i < 2; i++ )
		{
			sets.add( new CartEntry( ) );
			sets.get( i ).complexTitle = "套装" + i;
			sets.get( i ).quantity = 1;
		}
		final CartAdapter adapter = new CartAdapter( view, sets, page );
		// The row built for position 0 is reused for position 1, so the typed count must go to the
		// entry bound last, not the first.
		first( adapter.getView( 1, adapter.getView( 0, null, null ), null ), EditText.class ).setText( "3" );
		assertEquals( 1, sets.get( 0 ).quantity );
		assertEquals( 3, sets.get( 1 ).quantity );
		// the cart's own start for a result is done with
		while ( shadowOf( page ).getNextStartedActivityForResult( ) != null )
		{
		}
		click( view, "北京市朝阳区建国路88号" );
		waitFor( ( ) -> shadowOf( page ).peekNextStartedActivityForResult( ) != null );
		final IntentForResult list = shadowOf( page ).getNextStartedActivityForResult( );
		// Item 1 of the list the page sent is the receiver in the region with fee 12.
		final ReceiverInfo shanghai = ( ( AddressInfo ) list.intent.getSerializableExtra( "ReceiverInfo" ) ).items.get( 1 );
		shadowOf( page ).receiveResult( list.intent, 10002, new Intent( ).putExtra( "ReceiverInfo", shanghai ) );
		// 247 + 12 + 12 (上海), each shop's shipping
		waitFor( ( ) -> texts( view ).contains( "¥271.00" ) );
		// the second shop's store coupons: 30 off
		pick( promo( view, 1 ), "选择优惠", 1 );
		assertTrue( texts( view ).containsAll( asList( "30元", "¥241.00" ) ) );
		// "none" takes nothing off
		pick( view, "30元", 0 );
		assertTrue( texts( view ).contains( "¥271.00" ) );
		pick( promo( view, 1 ), "选择优惠", 1 );
		// The first text field is the first shop's remark, which goes only to that shop's order.
		first( view, EditText.class ).setText( "请尽快发货" );
		click( view, "提交订单" );
		final WeShopPayActivity pay = opened( WeShopPayActivity.class );
		final JSONArray orders = this.server.data.getJSONArray( "orders" );
		final JSONObject clothes = orders.getJSONObject( orders.length( ) - 2 );
		final JSONObject phones = orders.getJSONObject( orders.length( ) - 1 );
		// One order per shop, in cart order, and the pay page gets their ids joined with commas.
		assertEquals( clothes.get( "tid" ) + "," + phones.get( "tid" ), pay.getIntent( ).getStringExtra( "TIDs" ) );
		assertEquals( "请尽快发货", clothes.getString( "comment" ) );
		// Clothes: 118 + 12 = 130; phones: 129 + 12 - 30 = 111.
		assertEquals( "130.00", clothes.getString( "total" ) );
		assertEquals( "111.00", phones.getString( "total" ) );
		assertEquals( 10009, shadowOf( page ).getResultCode( ) );
		// Submitting empties the user's cart on the server.
		assertEquals( 0, this.server.find( "carts", "uid", "1" ).getJSONArray( "items" ).length( ) );
	}

	/** The store coupons of the shop's lines. */
	private static View promo( final View view, final int shop )
	{
		final ArrayList<View> promos = new ArrayList<View>( );
		// Each shop's coupon row shows this text while nothing is picked, in shop order; its
		// parent is the row that opens the list.
		view.findViewsWithText( promos, "选择优惠", View.FIND_VIEWS_WITH_TEXT );
		return ( View ) promos.get( shop ).getParent( );
	}

	@Test
	public void payHandsTheServersParametersToEachProviderWhichAnswersUnpaid( ) throws Exception
	{
		final WeShopPayActivity pay = openPage( "今日特价", "支付订单 9001", WeShopPayActivity.class );
		// 60235 comes with the pay page's intent and is the code the page later finishes with when
		// paid.
		assertEquals( 60235, pay.getIntent( ).getIntExtra( "ResultCode", 0 ) );
		assertTrue( texts( pay.getWindow( ).getDecorView( ) ).containsAll( asList( "订单号：9001", "支付宝", "银联在线支付", "银联商务支付" ) ) );
		click( pay.getWindow( ).getDecorView( ), "支付宝" );
		// With no answer set, the first provider answers unpaid and the page stays open.
		waitFor( ( ) -> message( ).equals( "订单尚未支付" ) );
		ShadowAlertDialog.getLatestAlertDialog( ).dismiss( );
		// the starts for a result before this one are done with
		while ( shadowOf( pay ).getNextStartedActivityForResult( ) != null )
		{
		}
		click( pay.getWindow( ).getDecorView( ), "银联在线支付" );
		waitFor( ( ) -> shadowOf( pay ).peekNextStartedActivityForResult( ) != null );
		final IntentForResult unionPay = shadowOf( pay ).getNextStartedActivityForResult( );
		// The server's pay parameters reach the second provider as its "tn" extra.
		assertEquals( "TN9001", unionPay.intent.getStringExtra( "tn" ) );
		answer( pay, unionPay, UPPayAssistEx.PayActivity.class );
		assertEquals( "订单尚未支付", message( ) );
		// An unpaid answer leaves the order unpaid on the server.
		assertFalse( this.server.find( "orders", "tid", 9001 ).getBoolean( "paid" ) );
		assertFalse( pay.isFinishing( ) );
	}

	@Test
	public void umsPluginIsDownloadedFromTheServerAndItsDialogCanBeClosed( )
	{
		final WeShopPayActivity pay = openPage( "今日特价", "支付订单 9001", WeShopPayActivity.class );
		// a folder that can't be written: the download fails
		pay.saveDir = "/no/such/folder";
		click( pay.getWindow( ).getDecorView( ), "银联商务支付" );
		assertEquals( "银联商务支付要先安装它的支付插件，是否现在下载？", message( ) );
		ShadowAlertDialog.getLatestAlertDialog( ).getButton( Dialog.BUTTON_POSITIVE ).performClick( );
		waitFor( ( ) -> message( ).equals( "支付插件下载失败" ) );
		// Back must close the failure alert rather than leave it stuck.
		ShadowAlertDialog.getLatestAlertDialog( ).onBackPressed( );
		assertFalse( ShadowAlertDialog.getLatestAlertDialog( ).isShowing( ) );
		pay.saveDir = pay.getCacheDir( ).getPath( );
		click( pay.getWindow( ).getDecorView( ), "银联商务支付" );
		ShadowAlertDialog.getLatestAlertDialog( ).getButton( Dialog.BUTTON_POSITIVE ).performClick( );
		waitFor( ( ) -> shadowOf( pay ).peekNextStartedActivity( ) != null );
		// A finished download starts the package installer with the file's archive type.
		assertEquals( "application/vnd.android.package-archive", shadowOf( pay ).getNextStartedActivity( ).getType( ) );
		// back from the installer, the dialog can be closed
		ShadowAlertDialog.getLatestAlertDialog( ).onBackPressed( );
		assertFalse( ShadowAlertDialog.getLatestAlertDialog( ).isShowing( ) );
	}

	@Test
	public void aRefusedPayRequestClosesItsDialogAndShowsTheServersMessage( )
	{
		final WeShopPayActivity pay = openPage( "今日特价", "支付订单 9001", WeShopPayActivity.class );
		final PaylistActivity generic = openPage( "今日特价", "会员充值 20 元", PaylistActivity.class );
		// the session has ended
		this.server.sessions.clear( );
		for ( final Activity activity : asList( pay, generic ) )
		{
			click( activity.getWindow( ).getDecorView( ), "银联在线支付" );
			final Dialog waiting = ShadowDialog.getLatestDialog( );
			// The waiting dialog must close on a refusal, not only on success.
			waitFor( ( ) -> !waiting.isShowing( ) );
			assertEquals( "请先登录", ShadowToast.getTextOfLatestToast( ) );
			// Cleared so the next activity's toast is not mistaken for this one.
			ShadowToast.reset( );
		}
	}

	/** Runs the stand-in pay screen and hands its answer to the activity. */
	private static void answer( final Activity activity, final IntentForResult request, final Class<? extends Activity> screen )
	{
		// Runs the pay screen with the very intent the page sent, so it reads the parameters the
		// page put there.
		final Activity stand = Robolectric.buildActivity( screen, request.intent ).setup( ).get( );
		shadowOf( activity ).receiveResult( request.intent, shadowOf( stand ).getResultCode( ), shadowOf( stand ).getResultIntent( ) );
		// Lets the page finish handling the result before the caller checks it.
		shadowOf( android.os.Looper.getMainLooper( ) ).idle( );
	}

	@Test
	public void genericPayShowsTheUnpaidAnswersAlert( )
	{
		final PaylistActivity pay = openPage( "今日特价", "会员充值 20 元", PaylistActivity.class );
		click( pay.getWindow( ).getDecorView( ), "支付宝" );
		// With no answer set, this screen's provider answers cancelled, shown as an alert while
		// the page stays open.
		waitFor( ( ) -> message( ).equals( "您已取消支付" ) );
		assertFalse( pay.isFinishing( ) );
	}

	@Test
	public void noStandInAnswersPaidUnlessTheTestSetsIt( ) throws Exception
	{
		final PaylistActivity generic = openPage( "今日特价", "会员充值 20 元", PaylistActivity.class );
		final String content = "out_trade_no=\"P7-1-0\"&subject=\"在线支付\"&total_fee=\"20.00\"";
		// a paid answer whose sign the server's key does not bear out
		AliPay.nextAnswer = paid( content, "another key" );
		click( generic.getWindow( ).getDecorView( ), "支付宝" );
		// A paid answer is trusted only after the sign is checked against the server's key; a
		// mismatch shows this message instead of finishing.
		waitFor( ( ) -> message( ).equals( "支付结果校验失败，请联系客服" ) );
		AliPay.nextAnswer = paid( content, "stand-in-sign-key" );
		click( generic.getWindow( ).getDecorView( ), "支付宝" );
		waitFor( generic::isFinishing );
		// A paid answer whose sign checks out finishes the page with result 1.
		assertEquals( 1, shadowOf( generic ).getResultCode( ) );

		final WeShopPayActivity pay = openPage( "今日特价", "支付订单 9001", WeShopPayActivity.class );
		click( pay.getWindow( ).getDecorView( ), "银联在线支付" );
		waitFor( ( ) -> shadowOf( pay ).peekNextStartedActivityForResult( ) != null );
		// Set only after the screen has started, just before it runs, so no earlier start reads
		// it.
		UPPayAssistEx.nextAnswer = "success";
		answer( pay, shadowOf( pay ).getNextStartedActivityForResult( ), UPPayAssistEx.PayActivity.class );
		assertTrue( pay.isFinishing( ) );
		assertEquals( 60235, shadowOf( pay ).getResultCode( ) );
	}

	/** Alipay's paid answer, signed with the key. */
	private static String paid( final String content, final String key ) throws Exception
	{
		final StringBuilder sign = new StringBuilder( );
		// SHA-1 over content followed by key as UTF-8, printed as two lowercase hex digits per
		// byte, 40 characters in all.
		for ( final byte b : MessageDigest.getInstance( "SHA-1" ).digest( ( content + key ).getBytes( "UTF-8" ) ) )
		{
			sign.append( String.format( "%02x", b ) );
		}
		// Status 9000 marks the answer as paid; the sign travels inside result after the content
		// it covers.
		return "resultStatus={9000};memo={};result={" + content + "&sign=\"" + sign + "\"}";
	}

	@Test
	public void finishPageAfterAnOrderWithNothingToPayClosesWithResultOne( ) throws Exception
	{
		final WeShopOrderSubmitView view = this.confirm( );
		// The 500 off coupon brings the total to 0, so submitting goes to the finish page, not the
		// pay page.
		pick( view, "优惠券", 2 );
		click( view, "提交订单" );
		final BaseActivity finish = opened( BaseActivity.class );
		assertTrue( finish.getIntent( ).getBooleanExtra( "buyok", false ) );
		// An order with nothing to pay is stored as paid already.
		assertTrue( this.lastOrder( ).getBoolean( "paid" ) );
		assertTrue( texts( first( finish.contentLayout, WeShopFinishView.class ) ).contains( "订单已提交，我们会尽快为您发货" ) );
		// Back sets result 1 before the page closes.
		finish.onKeyDown( KeyEvent.KEYCODE_BACK, new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK ) );
		assertEquals( 1, shadowOf( finish ).getResultCode( ) );
		click( finish.contentLayout, "确定" );
		assertTrue( finish.isFinishing( ) );
	}
}
