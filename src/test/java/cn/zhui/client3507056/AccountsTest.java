/*
 * Drives the account and user-centre screens under Robolectric against a StubServer, and checks
 * both what the screens show and what the server holds afterwards (sessions, users, orders). Every
 * DialogHelper.handleAction call is caught by the Dispatched shadow and recorded. It is then
 * passed on to the real method through the Real reflector, unless Dispatched.stop is set, which
 * lets a test read the ActionItem a button sends without opening its screen. The helper open takes
 * the screen a step started from the application's queue of started intents, so each step uses up
 * the intent of the step before it. Results that arrive after a request are awaited with waitFor
 * rather than read at once.
 */
package cn.zhui.client3507056;

import static cn.zhui.client3507056.TestSupport.click;
import static cn.zhui.client3507056.TestSupport.dialog;
import static cn.zhui.client3507056.TestSupport.find;
import static cn.zhui.client3507056.TestSupport.first;
import static cn.zhui.client3507056.TestSupport.texts;
import static cn.zhui.client3507056.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3507056.view.ModulePageView;
import cn.zhui.client3507056.view.WeShopLoginView;
import cn.zhui.client3507056.view.WeShopMyOrderView;
import cn.zhui.client3507056.view.WeShopPersonalCenterView;
import cn.zhui.client3507056.view.WeShopUserInfoView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ApiUrlBuilder;
import unnamed.DialogHelper;
import unnamed.HttpClient;

/**
 * Accounts and the user centre, from the app's start (the menu's "个人中心") or the dispatcher, on
 * the stand-in server: the logins, registration, password and name changes, the account menu, the
 * user page and its buttons, the personal centre.
 */
@RunWith( RobolectricTestRunner.class )
@Config( shadows = AccountsTest.Dispatched.class, instrumentedPackages = "unnamed" )
public class AccountsTest
{
	/**
	 * Keeps every ActionItem that reaches the dispatcher and runs it, unless a test stops there
	 * (the screens of other areas).
	 */
	@Implements( value = DialogHelper.class, isInAndroidSdk = false )
	public static class Dispatched
	{
		/**
		 * Every ActionItem dispatched since the last start(), oldest first. It is static because
		 * Robolectric calls the shadow's static method, so start() must clear it before each test.
		 */
		static final List<ActionItem> items = new ArrayList<ActionItem>( );

		/**
		 * When true, a dispatched action is still recorded but the real handleAction is skipped,
		 * so no screen opens and last() reads exactly what the tap sent.
		 */
		static boolean stop;

		/**
		 * Replaces DialogHelper.handleAction for every caller. isInAndroidSdk = false and the
		 * class's instrumentedPackages = "unnamed" let Robolectric shadow a class outside the
		 * Android SDK.
		 */
		@Implementation
		protected static void handleAction( final Context context, final ActionItem item, final String extra )
		{
			items.add( item );
			if ( !stop )
			{
				// @Direct reaches the original method body and bypasses this shadow. Calling
				// DialogHelper.handleAction here instead would land in this method again.
				reflector( Real.class ).handleAction( context, item, extra );
			}
		}
	}

	@ForType( DialogHelper.class )
	interface Real
	{
		@Static
		@Direct
		void handleAction( Context context, ActionItem item, String extra );
	}

	private StubServer server;

	private Application app;

	/**
	 * Runs before each test. It takes the server from TestSupport.serve and resets the static
	 * state that tests change: no session string, no recorded actions, dispatch running, no
	 * logged-in user.
	 */
	@Before
	public void start( ) throws Exception
	{
		this.server = TestSupport.serve( );
		this.app = RuntimeEnvironment.getApplication( );
		ApiUrlBuilder.loginString = "";
		Dispatched.items.clear( );
		Dispatched.stop = false;
		MyApplication.loginUser = null;
	}

	/**
	 * Runs the tasks that are due on the main looper, so work posted by a tap or a result takes
	 * effect before the next check.
	 */
	private static void idle( )
	{
		shadowOf( Looper.getMainLooper( ) ).idle( );
	}

	/**
	 * Gives the app user "1"'s session from server.login without going through any screen.
	 * MyApplication.loginUser stays as start() left it.
	 */
	private void login( )
	{
		ApiUrlBuilder.loginString = this.server.login( "1" );
	}

	/**
	 * Takes the next intent the application started, which removes it from the queue. It checks
	 * that the intent targets the given type and builds that activity from it with setup(). If
	 * nothing was started, the null intent makes getComponent throw.
	 */
	private <T extends Activity> T open( final Class<T> type )
	{
		final Intent intent = shadowOf( this.app ).getNextStartedActivity( );
		assertEquals( type.getName( ), intent.getComponent( ).getClassName( ) );
		return Robolectric.buildActivity( type, intent ).setup( ).get( );
	}

	private static void type( final Activity activity, final int id, final String text )
	{
		( ( EditText ) activity.findViewById( id ) ).setText( text );
	}

	/** main, the menu, "个人中心". */
	private void profile( )
	{
		// main must show its ModulePageView before the menu button is tapped, or the tap finds
		// nothing.
		final main home = Robolectric.buildActivity( main.class ).setup( ).get( );
		waitFor( ( ) -> first( home.contentLayout, ModulePageView.class ) != null );
		click( home.getWindow( ).getDecorView( ), "菜单" );
		// Advances the main looper's clock by one second, running the tasks posted with delays up
		// to then, before the menu's ListView is looked up.
		shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofSeconds( 1 ) );
		click( first( home.getWindow( ).getDecorView( ), ListView.class ), "个人中心" );
	}

	/** The user page of the logged-in user, with its counts come. */
	private WeShopUserInfoView userPage( )
	{
		this.profile( );
		// The user page opens in a new BaseActivity. peek only waits for it and leaves the intent
		// for open to take.
		waitFor( ( ) -> shadowOf( this.app ).peekNextStartedActivity( ) != null );
		final WeShopUserInfoView view = first( this.open( BaseActivity.class ).contentLayout, WeShopUserInfoView.class );
		// The loading view is hidden once the counts have come, so callers can read them at once.
		waitFor( ( ) -> WeShopUserInfoView.getLoadingView( view ).getVisibility( ) == View.GONE );
		return view;
	}

	/** The code the server sent to the phone. */
	private String code( final String phone ) throws Exception
	{
		// Sends the code request through HttpClient as the app would, then reads the code the
		// server stored for that phone under phoneCodes. The read must come after the request
		// returns.
		HttpClient.request( this.app, this.server.baseUrl( ) + "/weshop/login/WsUserLoginSendPhoneCode.json?phone=" + phone, 0, false, true );
		return this.server.data.getJSONObject( "phoneCodes" ).getString( phone );
	}

	private ActionItem last( )
	{
		// The most recently recorded action. An empty list throws IndexOutOfBoundsException, so
		// this is called only after a tap that dispatches.
		return Dispatched.items.get( Dispatched.items.size( ) - 1 );
	}

	@Test
	public void loginByNameAndPasswordKeepsTheSession( )
	{
		// LoginActivity is built directly, with no starting intent.
		final LoginActivity login = Robolectric.buildActivity( LoginActivity.class ).setup( ).get( );
		type( login, R.id.account, "zhangsan" );
		type( login, R.id.password, "123456" );
		click( login.contentLayout, "登录" );
		// The screen finishes only after the server accepts the login. The three places holding
		// the session must then agree: the "login" preferences, ApiUrlBuilder.loginString and the
		// server's session map, which names user "1".
		waitFor( login::isFinishing );
		assertEquals( Activity.RESULT_OK, shadowOf( login ).getResultCode( ) );
		final String session = login.getSharedPreferences( "login", Context.MODE_PRIVATE ).getString( "loginstr", "" );
		assertEquals( session, ApiUrlBuilder.loginString );
		assertEquals( "1", this.server.sessions.get( session ) );
		assertEquals( "zhangsan", login.getSharedPreferences( "login", Context.MODE_PRIVATE ).getString( "username", "" ) );
	}

	@Test
	public void wrongCredentialsShowTheServersMessageAndAnEmptyFieldSendsNothing( ) throws Exception
	{
		final LoginActivity login = Robolectric.buildActivity( LoginActivity.class ).setup( ).get( );
		type( login, R.id.account, "zhangsan" );
		// With the password left empty nothing may be sent. After 300 ms of real time and a run of
		// the main looper there is still no dialog and the server has no session.
		click( login.contentLayout, "登录" );
		Thread.sleep( 300 );
		idle( );
		assertNull( dialog( ) );
		assertTrue( this.server.sessions.isEmpty( ) );

		type( login, R.id.password, "654321" );
		click( login.contentLayout, "登录" );
		// The wrong password does reach the server. Its refusal text is shown unchanged in a
		// dialog, and the screen stays open.
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( "用户名或密码错误", shadowOf( dialog( ) ).getMessage( ).toString( ) );
		assertFalse( login.isFinishing( ) );
		assertTrue( this.server.sessions.isEmpty( ) );
	}

	@Test
	public void aGuestsProfileOffersThePhoneLoginWhoseCodeLogsIn( ) throws Exception
	{
		// As a guest, the profile asks for a login in a dialog titled 请先登录. Its first item opens
		// the phone login in a new BaseActivity.
		this.profile( );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( "请先登录", shadowOf( dialog( ) ).getTitle( ).toString( ) );
		shadowOf( dialog( ) ).clickOnItem( 0 );
		final BaseActivity screen = this.open( BaseActivity.class );
		final WeShopLoginView view = first( screen.contentLayout, WeShopLoginView.class );

		// A ten-digit number is refused with a toast that is read straight after the click,
		// without any wait.
		WeShopLoginView.getPhoneEdit( view ).setText( "1380013800" );
		click( view, "获取验证码" );
		assertEquals( "请输入11位手机号", ShadowToast.getTextOfLatestToast( ) );
		WeShopLoginView.getPhoneEdit( view ).setText( "13800138000" );
		click( view, "获取验证码" );
		final TextView send = WeShopLoginView.getSendCodeButton( view );
		// After a successful send, the button is disabled and counts down, its text matching
		// digits followed by 秒后重新获取.
		waitFor( ( ) -> !send.isEnabled( ) && send.getText( ).toString( ).matches( "\\d+秒后重新获取" ) );
		// The code is read from the server's data, where the send stored it under the phone
		// number.
		WeShopLoginView.getCodeEdit( view ).setText( this.server.data.getJSONObject( "phoneCodes" ).getString( "13800138000" ) );
		click( view, "登录" );
		// The login finishes the screen and sets MyApplication.loginUser to the server's user 1,
		// 张三, whose session the server maps to uid "1".
		waitFor( screen::isFinishing );
		assertEquals( "登录成功", ShadowToast.getTextOfLatestToast( ) );
		assertEquals( "1", MyApplication.loginUser.uid );
		assertEquals( "张三", MyApplication.loginUser.nickName );
		assertEquals( "1", this.server.sessions.get( ApiUrlBuilder.loginString ) );

		// the agreement links
		Dispatched.stop = true;
		// With dispatch stopped, the two links only record their actions. The agreement's action
		// is second-to-last and the privacy one is last, both with URLs under the server's base.
		click( view, "《用户协议》" );
		click( view, "《隐私政策》" );
		final ActionItem agreement = Dispatched.items.get( Dispatched.items.size( ) - 2 );
		assertEquals( 10, agreement.actionType );
		assertEquals( 20, agreement.actionId );
		assertEquals( this.server.baseUrl( ) + "/page/agreement", agreement.sourceId );
		assertEquals( this.server.baseUrl( ) + "/page/privacy", this.last( ).sourceId );
	}

	@Test
	public void aWrongCodeShowsTheMessageAndAFailedSendStartsNoCountdown( ) throws Exception
	{
		// Action type 411, sent straight to DialogHelper from a bare BaseActivity, opens the same
		// phone login view in a new BaseActivity.
		final ActionItem phoneLogin = new ActionItem( );
		phoneLogin.actionType = 411;
		DialogHelper.handleAction( Robolectric.buildActivity( BaseActivity.class ).setup( ).get( ), phoneLogin, null );
		final WeShopLoginView view = first( this.open( BaseActivity.class ).contentLayout, WeShopLoginView.class );
		// This eleven-digit number passes the local length check, but the server refuses it in a
		// dialog. The button stays enabled with its first text, so no countdown started.
		WeShopLoginView.getPhoneEdit( view ).setText( "23800138000" );
		click( view, "获取验证码" );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( "手机号格式不正确", shadowOf( dialog( ) ).getMessage( ).toString( ) );
		assertTrue( WeShopLoginView.getSendCodeButton( view ).isEnabled( ) );
		assertEquals( "获取验证码", WeShopLoginView.getSendCodeButton( view ).getText( ).toString( ) );

		// a wrong code, here for a phone typed with spaces (sent encoded)
		WeShopLoginView.getPhoneEdit( view ).setText( "138 0013 8000" );
		// The code is issued for the number without spaces, yet the login with the spaced number
		// is refused with the toast, and loginUser stays null.
		WeShopLoginView.getCodeEdit( view ).setText( this.code( "13800138000" ) );
		click( view, "登录" );
		waitFor( ( ) -> "验证码错误".equals( ShadowToast.getTextOfLatestToast( ) ) );
		assertNull( MyApplication.loginUser );
	}

	@Test
	public void registrationCreatesTheAccountAndLogsIn( ) throws Exception
	{
		// Action type 412 opens RegActivity.
		final ActionItem register = new ActionItem( );
		register.actionType = 412;
		DialogHelper.handleAction( Robolectric.buildActivity( BaseActivity.class ).setup( ).get( ), register, null );
		final RegActivity reg = this.open( RegActivity.class );
		type( reg, R.id.phone_no, "13700137000" );
		type( reg, R.id.captcha, this.code( "13700137000" ) );
		type( reg, R.id.password, "abc123" );
		// Without a nickname the form is refused in a dialog. It is dismissed before the nickname
		// is filled in.
		click( reg.contentLayout, "注册" );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( "请填写密码和昵称", shadowOf( dialog( ) ).getMessage( ).toString( ) );
		dialog( ).dismiss( );

		type( reg, R.id.nickname, "王五" );
		click( reg.contentLayout, "注册" );
		// The new user is looked up by phone. The app's session belongs to that user's uid, so
		// registering also logged the user in.
		waitFor( reg::isFinishing );
		assertEquals( Activity.RESULT_OK, shadowOf( reg ).getResultCode( ) );
		final JSONObject user = this.server.find( "users", "phone", "13700137000" );
		assertEquals( "王五", user.getString( "nickName" ) );
		assertEquals( user.getString( "uid" ), this.server.sessions.get( ApiUrlBuilder.loginString ) );

		// a taken phone
		final RegActivity again = Robolectric.buildActivity( RegActivity.class ).setup( ).get( );
		type( again, R.id.phone_no, "13800138000" );
		type( again, R.id.captcha, this.code( "13800138000" ) );
		type( again, R.id.password, "abc123" );
		type( again, R.id.nickname, "赵六" );
		click( again.contentLayout, "注册" );
		// 13800138000 is already registered. The wait checks the message as well, so any other
		// dialog cannot end it.
		waitFor( ( ) -> dialog( ) != null && shadowOf( dialog( ) ).getMessage( ).toString( ).equals( "该手机号已注册" ) );
	}

	@Test
	public void aChangedPasswordNeedsTheOldOneAndThenLogsIn( )
	{
		// Only the session is set. The form itself must prove the old password.
		this.login( );
		final ChangePasswordActivity change = Robolectric.buildActivity( ChangePasswordActivity.class ).setup( ).get( );
		type( change, R.id.oldpassword, "111111" );
		type( change, R.id.newpassword, "abcdef" );
		// A wrong old password gives a toast and keeps the screen open.
		click( change.contentLayout, "提交" );
		waitFor( ( ) -> "原密码错误".equals( ShadowToast.getTextOfLatestToast( ) ) );
		assertFalse( change.isFinishing( ) );
		type( change, R.id.oldpassword, "123456" );
		click( change.contentLayout, "提交" );
		waitFor( change::isFinishing );
		// The success toast is awaited separately after the finish, so it may arrive later than
		// the finish.
		waitFor( ( ) -> "密码修改成功".equals( ShadowToast.getTextOfLatestToast( ) ) );

		// The new password logs in by name, which shows the change was stored on the server.
		final LoginActivity login = Robolectric.buildActivity( LoginActivity.class ).setup( ).get( );
		type( login, R.id.account, "zhangsan" );
		type( login, R.id.password, "abcdef" );
		click( login.contentLayout, "登录" );
		waitFor( login::isFinishing );
		assertEquals( Activity.RESULT_OK, shadowOf( login ).getResultCode( ) );
	}

	@Test
	public void aChangedUserNameNeedsTheOldOne( ) throws Exception
	{
		this.login( );
		final ChangeUsernameActivity change = Robolectric.buildActivity( ChangeUsernameActivity.class ).setup( ).get( );
		type( change, R.id.oldusername, "zhangsan" );
		type( change, R.id.newusername, "lisi" );
		click( change.contentLayout, "提交" );
		// The old name is right, but lisi is refused with a toast saying the name is in use.
		waitFor( ( ) -> "该用户名已被使用".equals( ShadowToast.getTextOfLatestToast( ) ) );
		type( change, R.id.newusername, "zhangsan88" );
		click( change.contentLayout, "提交" );
		waitFor( change::isFinishing );
		assertEquals( "用户名修改成功", ShadowToast.getTextOfLatestToast( ) );
		// Once the free name is accepted, the server's user 1 holds the new userName.
		assertEquals( "zhangsan88", this.server.find( "users", "uid", "1" ).getString( "userName" ) );
	}

	@Test
	public void theOptionsListOpensTheAccountMenuWhoseRowsOpenTheirScreens( )
	{
		this.login( );
		final WeShopUserInfoView page = this.userPage( );
		// 设置 on the user page starts OptionListActivity.
		click( page, "设置" );
		final OptionListActivity options = this.open( OptionListActivity.class );
		click( options.getWindow( ).getDecorView( ), "账号管理" );
		// 账号管理 asks first in a dialog. Its positive button, followed by an idle, starts
		// ManageAccountActivity.
		dialog( ).getButton( DialogInterface.BUTTON_POSITIVE ).performClick( );
		idle( );
		final ManageAccountActivity menu = this.open( ManageAccountActivity.class );
		assertEquals( java.util.Arrays.asList( "修改用户名", "密码设置", "登录其他账号", "个人资料" ), texts( menu.listView ) );
		// Row i must start screens[i]. performItemClick with a null view passes position i and id
		// i.
		final Class<?>[ ] screens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
		for ( int i = 0; i < screens.length; i++ )
		{
			menu.listView.performItemClick( null, i, i );
			final Intent intent = shadowOf( this.app ).peekNextStartedActivity( );
			// Each row's intent carries isExtends true. peek leaves the intent for open, which
			// takes it before the next row is clicked.
			assertTrue( intent.getBooleanExtra( "isExtends", false ) );
			final Activity screen = this.open( screens[ i ].asSubclass( Activity.class ) );
			// UserInfoActivity loads its user page afterwards, so the name is awaited before it is
			// checked.
			if ( screen instanceof UserInfoActivity )
			{
				waitFor( ( ) -> first( ( ( BaseActivity ) screen ).contentLayout, WeShopUserInfoView.class ) != null );
				assertTrue( texts( ( ( BaseActivity ) screen ).contentLayout ).contains( "张三" ) );
			}
		}
	}

	@Test
	public void theUserPageShowsTheUserAndCountsRefreshesAndHandlesItsResults( ) throws Exception
	{
		this.login( );
		final WeShopUserInfoView view = this.userPage( );
		final BaseActivity page = WeShopUserInfoView.getActivity( view );
		assertTrue( texts( view ).containsAll( java.util.Arrays.asList( "张三", "待付款", "退款/售后", "听李四的买了黑色XL，很合身。" ) ) );
		// order 9001 is unpaid; no order is in refund: only the states with orders show a count
		assertEquals( "1", WeShopUserInfoView.getFirstCountView( view ).getText( ).toString( ) );
		assertEquals( View.GONE, WeShopUserInfoView.getFifthCountView( view ).getVisibility( ) );

		// a pull down past the header reloads the counts
		this.server.data.getJSONArray( "orders" ).put( new JSONObject( ).put( "tid", 9009 ).put( "uid", "1" ).put( "paid", true ).put( "state", 8 ) );
		final long now = SystemClock.uptimeMillis( );
		// A drag from y=20 down to y=420, which is 400 pixels, shows the refresh tip before
		// release. The release reloads the counts.
		view.dispatchTouchEvent( MotionEvent.obtain( now, now, MotionEvent.ACTION_DOWN, 100, 20, 0 ) );
		view.dispatchTouchEvent( MotionEvent.obtain( now, now + 100, MotionEvent.ACTION_MOVE, 100, 420, 0 ) );
		assertEquals( View.VISIBLE, WeShopUserInfoView.getRefreshTip( view ).getVisibility( ) );
		view.dispatchTouchEvent( MotionEvent.obtain( now, now + 200, MotionEvent.ACTION_UP, 100, 420, 0 ) );
		waitFor( ( ) -> WeShopUserInfoView.getFifthCountView( view ).getVisibility( ) == View.VISIBLE );
		assertEquals( "1", WeShopUserInfoView.getFifthCountView( view ).getText( ).toString( ) );

		// the options list, for a result
		click( view, "设置" );
		// The options list is started for a result with request code 60234 and isFromUserInfo
		// true. HideAccount must be present and false, since the default used here is true.
		final IntentForResult options = shadowOf( page ).getNextStartedActivityForResult( );
		assertEquals( OptionListActivity.class.getName( ), options.intent.getComponent( ).getClassName( ) );
		assertEquals( 60234, options.requestCode );
		assertTrue( options.intent.getBooleanExtra( "isFromUserInfo", false ) );
		assertFalse( options.intent.getBooleanExtra( "HideAccount", true ) );

		// back from a page of the card's writer (200009): the newest dynamic again
		waitFor( ( ) -> WeShopUserInfoView.getActionType( view ) == 200009 );
		// After the view's last action type is 200009, the newest dynamic's content is changed on
		// the server, so its reload shows as new text.
		this.server.data.getJSONArray( "dynamics" ).getJSONObject( 0 ).getJSONObject( "payload" ).put( "content", "牛仔裤也不错" );
		// receiveResult finds the request code options.intent was started with, so both this
		// RESULT_CANCELED and the next result answer that request.
		shadowOf( page ).receiveResult( options.intent, Activity.RESULT_CANCELED, null );
		waitFor( ( ) -> find( view, "牛仔裤也不错" ) != null );

		// a logout in the options list closes the page
		shadowOf( page ).receiveResult( options.intent, 10099, new Intent( ).putExtra( "isFromUserInfo", true ) );
		// Result code 10099 with isFromUserInfo finishes the page at once, with no wait needed.
		assertTrue( page.isFinishing( ) );
	}

	@Test
	public void theUserPagesButtonsRunTheirActionsAndTheFiltersRefreshOnReturn( ) throws Exception
	{
		this.login( );
		final WeShopUserInfoView view = this.userPage( );
		// each filter opens the orders of its state, for a result
		for ( final String[ ] filter : new String[ ][ ] { { "待付款", "FilterType=3" }, { "待发货", "FilterType=4" }, { "待收货", "FilterType=5" }, { "待评价", "FilterType=6" }, { "退款/售后", "FilterType=8" } } )
		{
			// Dispatch is still running, so each filter really starts the orders screen, with an
			// Order extra and an ActionItem whose param is FilterType 3 to 6, then 8, in tab
			// order.
			click( view, filter[ 0 ] );
			waitFor( ( ) -> shadowOf( this.app ).peekNextStartedActivity( ) != null );
			final Intent orders = shadowOf( this.app ).getNextStartedActivity( );
			assertTrue( orders.hasExtra( "Order" ) );
			assertEquals( filter[ 1 ], ( ( ActionItem ) orders.getSerializableExtra( "ActionItem" ) ).actionParam );
		}
		// From here on, actions are only recorded, so each button is read from last() without any
		// screen opening.
		Dispatched.stop = true;
		// Each row holds a button's text, action type and param. They are compared as one "type
		// param" string, so a failure shows both parts together.
		final Object[ ][ ] buttons = { { "购物车", 231, "" }, { "收货地址", 210, "" }, { "每日签到", 410, "" }, { "更多服务", 241, "" } };
		for ( final Object[ ] button : buttons )
		{
			click( view, ( String ) button[ 0 ] );
			assertEquals( button[ 1 ] + " " + button[ 2 ], this.last( ).actionType + " " + this.last( ).actionParam );
		}
		// the friends' dynamics open for a result
		final Activity page = WeShopUserInfoView.getActivity( view );
		// Takes every started-for-result intent off the queue, so the peek below can only see the
		// one the friends' dynamics start.
		while ( shadowOf( page ).getNextStartedActivityForResult( ) != null )
		{
		}
		click( view, "好友动态" );
		waitFor( ( ) -> shadowOf( page ).peekNextStartedActivityForResult( ) != null );
		// Although dispatch is stopped, this screen is still started for a result, with a
		// FriendDynamicList extra.
		assertTrue( shadowOf( page ).getNextStartedActivityForResult( ).intent.hasExtra( "FriendDynamicList" ) );
		// The card's texts are tapped inside the content layout only. 看看李四的主页 and › both open user
		// 2's page, type 200009 with hpUid=2.
		final Object[ ][ ] card = { { "张三", 200009, "&hpUid=1" }, { "听李四的买了黑色XL，很合身。", 302, "" }, { "衣橱小铺", 200010, "&shopId=1" }, { "纯棉短袖T恤", 230, "&SkuID=101&BuyCount=1" }, { "纯棉短袖T恤 黑色 XL", 230, "&SkuID=102&BuyCount=1" }, { "领券中心", 305, "Type=1" }, { "最新资讯", 303, "" }, { "店铺公告", 300, "" }, { "看看李四的主页", 200009, "&hpUid=2" }, { "›", 200009, "&hpUid=2" }, { "更多好友动态", 262, "" }, { "购物车", 231, "" } };
		for ( final Object[ ] button : card )
		{
			click( WeShopUserInfoView.getContentLayout( view ), ( String ) button[ 0 ] );
			assertEquals( button[ 1 ] + " " + button[ 2 ], this.last( ).actionType + " " + this.last( ).actionParam );
		}

		// back from the orders of a filter, the counts come again
		click( view, "待收货" );
		// The filter tap, only recorded now, leaves type 232 in the view. An OK result for 60234,
		// given through the activity's resultListener, then reloads the counts and shows the added
		// order.
		assertEquals( 232, WeShopUserInfoView.getActionType( view ) );
		this.server.data.getJSONArray( "orders" ).put( new JSONObject( ).put( "tid", 9009 ).put( "uid", "1" ).put( "paid", true ).put( "state", 8 ) );
		WeShopUserInfoView.getActivity( view ).resultListener.onActivityResult( 60234, Activity.RESULT_OK, null );
		waitFor( ( ) -> WeShopUserInfoView.getFifthCountView( view ).getVisibility( ) == View.VISIBLE );
		assertEquals( "1", WeShopUserInfoView.getFifthCountView( view ).getText( ).toString( ) );
	}

	@Test
	public void theUserPagesToEvaluateListsTheReceivedOrderAndAllNameTheEvaluatedOne( ) throws Exception
	{
		this.login( );
		// Order 9003 is moved to state 7 before the page loads, so the full list below names it by
		// that state.
		this.server.find( "orders", "tid", 9003 ).put( "state", 7 );
		final WeShopUserInfoView view = this.userPage( );
		// order 9004 is received: to evaluate
		assertEquals( "1", WeShopUserInfoView.getFourthCountView( view ).getText( ).toString( ) );
		click( view, "待评价" );
		// TestSupport.opened takes the orders screen that the tap started.
		final WeShopMyOrderView evaluate = first( TestSupport.opened( BaseActivity.class ).contentLayout, WeShopMyOrderView.class );
		// The title joins the shop name and the state's name with two spaces.
		assertEquals( "9004 衣橱小铺  待评价", WeShopMyOrderView.getOrders( evaluate ).get( 0 ).id + " " + WeShopMyOrderView.getOrders( evaluate ).get( 0 ).title );
		// the personal centre's "我的订单" lists all: the evaluated one by its state's name
		click( view, "每日签到" );
		// 每日签到 opened the personal centre. Its 我的订单 entry lists all of the user's orders, and the
		// third row is 9003.
		final BaseActivity centre = TestSupport.opened( BaseActivity.class );
		waitFor( ( ) -> find( centre.contentLayout, "我的订单" ) != null );
		click( centre.contentLayout, "我的订单" );
		final WeShopMyOrderView all = first( TestSupport.opened( BaseActivity.class ).contentLayout, WeShopMyOrderView.class );
		assertEquals( "9003 数码之家  已评价", WeShopMyOrderView.getOrders( all ).get( 2 ).id + " " + WeShopMyOrderView.getOrders( all ).get( 2 ).title );
	}

	@Test
	public void thePersonalCentreChecksInOnceADayAndRunsItsEntries( ) throws Exception
	{
		this.login( );
		click( this.userPage( ), "每日签到" );
		waitFor( ( ) -> shadowOf( this.app ).peekNextStartedActivity( ) != null );
		// The controller is kept so the screen can be paused and resumed later.
		final ActivityController<BaseActivity> controller = Robolectric.buildActivity( BaseActivity.class, shadowOf( this.app ).getNextStartedActivity( ) ).setup( );
		final WeShopPersonalCenterView view = first( controller.get( ).contentLayout, WeShopPersonalCenterView.class );
		// The centre fills itself from posted work, so the looper is run before its texts are
		// read.
		idle( );
		assertTrue( texts( view ).containsAll( java.util.Arrays.asList( "累计签到天数 3", "签到", "张三", "金卡会员", "购物车", "我的订单", "全部订单", "4 笔" ) ) );
		// The centre's list has four entries, matching the 4 笔 shown.
		assertEquals( 4, first( view, ListView.class ).getAdapter( ).getCount( ) );

		// Checking in adds a day on the server, stores today's ISO date as lastSignIn and relabels
		// the button 今日已签到.
		click( view, "签到" );
		waitFor( ( ) -> find( view, "累计签到天数 4" ) != null );
		assertEquals( "今日已签到", WeShopPersonalCenterView.getSignInButton( view ).getText( ).toString( ) );
		final JSONObject user = this.server.find( "users", "uid", "1" );
		assertEquals( 4, user.getInt( "signInDays" ) );
		assertEquals( LocalDate.now( ).toString( ), user.getString( "lastSignIn" ) );
		// once a day
		click( view, "今日已签到" );
		// A second tap must change nothing. After 300 ms of real time and an idle, the server
		// still has 4 days and the text is unchanged.
		Thread.sleep( 300 );
		idle( );
		assertEquals( 4, user.getInt( "signInDays" ) );
		assertTrue( texts( view ).contains( "累计签到天数 4" ) );

		// an entry and a shortcut run their actions; back, the centre loads again
		Dispatched.stop = true;
		// 我的订单 sends type 232 with FilterType=0, the same type the user page's filters use but
		// with 0 for all orders.
		click( view, "我的订单" );
		assertEquals( 232, this.last( ).actionType );
		assertEquals( "FilterType=0", this.last( ).actionParam );
		click( view, "购物车" );
		assertEquals( 231, this.last( ).actionType );
		// The first entry is renamed on the server. Pausing and resuming makes the centre load
		// again, and its loading view ends up hidden.
		this.server.data.getJSONArray( "centerEntries" ).getJSONObject( 0 ).put( "title", "我的全部订单" );
		controller.pause( ).resume( );
		waitFor( ( ) -> find( view, "我的全部订单" ) != null );
		assertEquals( View.GONE, WeShopPersonalCenterView.getLoadingView( view ).getVisibility( ) );
	}
}
