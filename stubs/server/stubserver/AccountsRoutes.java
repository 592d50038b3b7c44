package stubserver;

import java.time.LocalDate;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accounts: logins by name and password (the session comes back as loginString) and by phone and
 * code, registration, the session check, password and name changes, the user page (one's own or
 * that of hpUid) with the newest of that user's "dynamics", the user's orders counted by state, and
 * the personal centre ("centerEntries", whose count is of the user's orders, "centerShortcuts")
 * with its daily check-in, kept on the user (signInDays, lastSignIn).
 *
 * A code is made for a phone by WsUserLoginSendPhoneCode and kept in "phoneCodes" until it is
 * used; the text message that would carry it is printed. An order's state is the FilterType of
 * the order list it shows in: 3 to pay, 4 to ship, 5 to receive, 6 to evaluate, 8 refund; an
 * order without a "state" is 3 until paid, then 4.
 */
final class AccountsRoutes
{
	private static final int[ ] STATES = { 3, 4, 5, 6, 8 };

	private static final String[ ] COUNTS = { "firstCount", "secondCount", "thirdCount", "fourthCount", "fifthCount" };

	private static final Random RANDOM = new Random( );

	static void register( final StubServer server )
	{
		server.route( "/passport/UserLogin", request -> {
			final JSONObject user = server.find( "users", "userName", request.param( "u" ) );
			if ( user == null || !user.getString( "password" ).equals( request.param( "p" ) ) )
			{
				return StubServer.fail( "用户名或密码错误" );
			}
			return done( "登录成功" ).put( "loginString", server.login( user.getString( "uid" ) ) );
		} );
		server.route( "/weshop/login/WsUserLoginSendPhoneCode", request -> {
			final String phone = request.param( "phone" );
			if ( !phone.matches( "1\\d{10}" ) )
			{
				return StubServer.fail( "手机号格式不正确" );
			}
			final String code = String.format( "%06d", RANDOM.nextInt( 1000000 ) );
			codes( server ).put( phone, code );
			System.out.println( "[短信 " + phone + "] 您的验证码是 " + code + "，请勿告诉他人。" );
			return done( "验证码已发送" );
		} );
		server.route( "/weshop/login/WsUserLoginByPhone", request -> {
			final String phone = request.param( "phone" );
			if ( request.param( "code" ).isEmpty( ) || !request.param( "code" ).equals( codes( server ).optString( phone ) ) )
			{
				return StubServer.fail( "验证码错误" );
			}
			final JSONObject user = server.find( "users", "phone", phone );
			if ( user == null )
			{
				return StubServer.fail( "该手机号还没有注册" );
			}
			codes( server ).remove( phone );
			final String uid = user.getString( "uid" );
			return done( "登录成功" ).put( "cookie", server.login( uid ) ).put( "uid", uid ).put( "userName", user.getString( "userName" ) ).put( "user", shown( user ) );
		} );
		server.route( "/passport/UserReg", request -> {
			final String phone = request.param( "Phone" );
			if ( request.param( "Code" ).isEmpty( ) || !request.param( "Code" ).equals( codes( server ).optString( phone ) ) )
			{
				return StubServer.fail( "验证码错误" );
			}
			if ( server.find( "users", "phone", phone ) != null || server.find( "users", "userName", phone ) != null )
			{
				return StubServer.fail( "该手机号已注册" );
			}
			if ( request.param( "PassWord" ).isEmpty( ) || request.param( "NickName" ).isEmpty( ) )
			{
				return StubServer.fail( "请填写密码和昵称" );
			}
			codes( server ).remove( phone );
			final String uid = String.valueOf( server.nextId( ) );
			server.data.getJSONArray( "users" ).put( new JSONObject( ).put( "uid", uid ).put( "userName", phone ).put( "password", request.param( "PassWord" ) ).put( "phone", phone ).put( "nickName", request.param( "NickName" ) ).put( "avatarUrl", "/image/avatar_new.png" ) );
			return done( "注册成功" ).put( "loginString", server.login( uid ) );
		} );
		server.route( "/weshop/login/WsUserLoginCheck", request -> {
			final JSONObject user = request.user( );
			if ( user == null )
			{
				return StubServer.fail( "未登录" );
			}
			return StubServer.ok( ).put( "cookie", request.param( "login" ) ).put( "uid", user.getString( "uid" ) ).put( "userName", user.getString( "userName" ) ).put( "user", shown( user ) );
		} );
		CheckoutRoutes.route( server, "/passport/UserPswEdit", ( request, user, uid ) -> {
			if ( !user.getString( "password" ).equals( request.param( "OldPassWord" ) ) )
			{
				return StubServer.fail( "原密码错误" );
			}
			if ( request.param( "NewPassWord" ).isEmpty( ) )
			{
				return StubServer.fail( "请输入新密码" );
			}
			user.put( "password", request.param( "NewPassWord" ) );
			return done( "密码修改成功" );
		} );
		CheckoutRoutes.route( server, "/passport/UserNameEdit", ( request, user, uid ) -> {
			final String name = request.param( "NewUserName" );
			if ( !user.getString( "userName" ).equals( request.param( "OldUserName" ) ) )
			{
				return StubServer.fail( "原用户名错误" );
			}
			if ( name.isEmpty( ) || server.find( "users", "userName", name ) != null )
			{
				return StubServer.fail( name.isEmpty( ) ? "请输入新用户名" : "该用户名已被使用" );
			}
			user.put( "userName", name );
			return done( "用户名修改成功" );
		} );
		server.route( "/weshop/user/WsUserInfo", request -> {
			final JSONObject user = request.user( );
			if ( user == null )
			{
				// the logins, for the app to offer
				final JSONObject answer = StubServer.fail( "请先登录" );
				answer.getJSONObject( "StatusInfo" ).put( "actions", new JSONArray( ).put( new JSONObject( ).put( "title", "手机号登录" ).put( "actionType", 411 ) ).put( new JSONObject( ).put( "title", "注册" ).put( "actionType", 412 ) ) );
				return answer;
			}
			// the page of the user that hpUid names, or one's own: the account is hidden on another's
			final JSONObject owner = request.param( "hpUid" ).isEmpty( ) ? user : server.find( "users", "uid", request.param( "hpUid" ) );
			if ( owner == null )
			{
				return StubServer.fail( "该用户不存在" );
			}
			final JSONArray dynamics = server.data.getJSONArray( "dynamics" );
			// the newest of the owner's dynamics: the first of them
			JSONObject detail = new JSONObject( );
			for ( int i = 0; i < dynamics.length( ) && detail.length( ) == 0; i++ )
			{
				if ( dynamics.getJSONObject( i ).getJSONObject( "user" ).getString( "uid" ).equals( owner.getString( "uid" ) ) )
				{
					detail.put( "content", dynamics.get( i ) );
				}
			}
			return StubServer.ok( ).put( "user", shown( owner ) ).put( "hideAccount", owner == user ? "0" : "1" ).put( "detail", detail );
		} );
		CheckoutRoutes.route( server, "/weshop/order/wsordernumber", ( request, user, uid ) -> {
			final JSONArray orders = CheckoutRoutes.mine( server, "orders", uid );
			final JSONObject answer = StubServer.ok( );
			for ( int i = 0; i < STATES.length; i++ )
			{
				int count = 0;
				for ( int j = 0; j < orders.length( ); j++ )
				{
					count += OrdersRoutes.state( orders.getJSONObject( j ) ) == STATES[ i ] ? 1 : 0;
				}
				answer.put( COUNTS[ i ], count );
			}
			return answer;
		} );
		CheckoutRoutes.route( server, "/weshop/user/WsHomePage", ( request, user, uid ) -> {
			final JSONObject account = new JSONObject( ).put( "id", uid ).put( "nickName", user.getString( "nickName" ) ).put( "phone", user.getString( "phone" ) ).put( "avatarUrl", user.optString( "avatarUrl" ) ).put( "level", user.optString( "level", "普通会员" ) ).put( "balance", user.optString( "balance", "0.00" ) ).put( "badgeUrl", "/image/badge_level.png" );
			final JSONObject info = new JSONObject( ).put( "account", account ).put( "signedIn", today( ).equals( user.optString( "lastSignIn" ) ) ).put( "signInDays", user.optInt( "signInDays" ) ).put( "signInData", user.optString( "signInData" ) );
			final JSONArray entries = new JSONArray( server.data.getJSONArray( "centerEntries" ).toString( ) );
			for ( int i = 0; i < entries.length( ); i++ )
			{
				// an entry's count is of the user's orders
				if ( entries.getJSONObject( i ).has( "countInfo" ) )
				{
					entries.getJSONObject( i ).getJSONObject( "countInfo" ).put( "count", CheckoutRoutes.mine( server, "orders", uid ).length( ) );
				}
			}
			return StubServer.ok( ).put( "userInfo", info ).put( "entries", StubServer.page( entries, request.intParam( "Page", 1 ), request.intParam( "PageSize", 20 ) ) ).put( "shortcuts", server.data.getJSONArray( "centerShortcuts" ) );
		} );
		CheckoutRoutes.route( server, "/weshop/user/WsUserSignIn", ( request, user, uid ) -> {
			if ( !uid.equals( request.param( "uid" ) ) )
			{
				return StubServer.fail( "账号不符" );
			}
			if ( today( ).equals( user.optString( "lastSignIn" ) ) )
			{
				return StubServer.fail( "今天已经签到过了" );
			}
			final int days = user.optInt( "signInDays" ) + 1;
			final String data = "第 " + days + " 天签到，获得 5 积分";
			user.put( "signInDays", days ).put( "lastSignIn", today( ) ).put( "signInData", data );
			return done( data ).put( "data", data );
		} );
	}

	/** A success with its message. */
	private static JSONObject done( final String message ) throws JSONException
	{
		final JSONObject answer = StubServer.ok( );
		answer.getJSONObject( "StatusInfo" ).put( "message", message );
		return answer;
	}

	/** The codes sent, by phone. */
	private static JSONObject codes( final StubServer server ) throws JSONException
	{
		if ( !server.data.has( "phoneCodes" ) )
		{
			server.data.put( "phoneCodes", new JSONObject( ) );
		}
		return server.data.getJSONObject( "phoneCodes" );
	}

	/** What the app is shown of a user: no password. */
	private static JSONObject shown( final JSONObject user ) throws JSONException
	{
		return new JSONObject( ).put( "uid", user.getString( "uid" ) ).put( "userName", user.getString( "userName" ) ).put( "nickName", user.getString( "nickName" ) ).put( "phone", user.getString( "phone" ) ).put( "avatarUrl", user.optString( "avatarUrl" ) );
	}

	private static String today( )
	{
		return LocalDate.now( ).toString( );
	}
}
