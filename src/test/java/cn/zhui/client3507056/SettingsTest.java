/*
 * Drives the settings screens end to end under Robolectric: each test reaches the options list
 * from the main activity through the menu's profile entry, then works the local alarm settings,
 * the background check service and its quiet hours, logout, and the update check against a server
 * started fresh before every test. The helpers share that server, the application and its
 * preferences file. Robolectric only records the activities an app starts, so each next screen is
 * built by hand from the intent the previous one started. The main looper is idled after taps so
 * posted work and dialogs exist before the assertions run.
 */
package cn.zhui.client3507056;

import static cn.zhui.client3507056.TestSupport.click;
import static cn.zhui.client3507056.TestSupport.dialog;
import static cn.zhui.client3507056.TestSupport.find;
import static cn.zhui.client3507056.TestSupport.first;
import static cn.zhui.client3507056.TestSupport.waitFor;
import static cn.zhui.client3507056.TestSupport.webPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Calendar;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ListView;

import cn.zhui.client3507056.view.ModulePageView;
import unnamed.ApiUrlBuilder;
import unnamed.ModulePage;

/**
 * Local settings, the alarm of new content, logout and the update check, from the app's start.
 */
@RunWith( RobolectricTestRunner.class )
public class SettingsTest
{
	/**
	 * Started anew before every test; its login hands out sessions, and the tests read its
	 * sessions map and edit its data map in place.
	 */
	private stubserver.StubServer server;

	private Application app;

	/**
	 * The package's default preferences file (package name plus "_preferences"), so values written
	 * by the preference screens and read by CheckNewService are seen here directly.
	 */
	private SharedPreferences preferences;

	@Before
	public void start( ) throws Exception
	{
		this.server = TestSupport.serve( );
		this.app = RuntimeEnvironment.getApplication( );
		this.preferences = this.app.getSharedPreferences( "cn.zhui.client3507056_preferences", Context.MODE_PRIVATE );
	}

	/**
	 * Runs the tasks already due on the main looper without moving its clock; work posted with a
	 * delay still waits.
	 */
	private static void idle( )
	{
		shadowOf( Looper.getMainLooper( ) ).idle( );
	}

	/**
	 * Pops the next recorded activity start and fails unless it targets the given class. Each
	 * intent is consumed once, so the following call sees the start after it; with none recorded,
	 * getComponent is reached on null and throws.
	 */
	private Intent next( final Class<?> type )
	{
		final Intent intent = shadowOf( this.app ).getNextStartedActivity( );
		assertEquals( type.getName( ), intent.getComponent( ).getClassName( ) );
		return intent;
	}

	/** main, then the menu's profile entry: the user page (for a session of its own), whose "设置" opens the options list. */
	private OptionListActivity options( )
	{
		// The caller's session is saved, and a session for user 2 is installed only while the main
		// and user pages load. It is put back once the user page has loaded, so a test that set
		// its own session, or none, keeps it for the options screen.
		final String session = ApiUrlBuilder.loginString;
		ApiUrlBuilder.loginString = this.server.login( "2" );
		final main home = Robolectric.buildActivity( main.class ).setup( ).get( );
		waitFor( ( ) -> first( home.contentLayout, ModulePageView.class ) != null );
		click( home.getWindow( ).getDecorView( ), "菜单" );
		// Advances the looper clock by a second so delayed work after the menu tap has run before
		// its list is searched for the profile entry.
		shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofSeconds( 1 ) );
		click( first( home.getWindow( ).getDecorView( ), ListView.class ), "个人中心" );
		// The tap's start may come after background work, so the test polls until an activity
		// start is recorded.
		waitFor( ( ) -> shadowOf( this.app ).peekNextStartedActivity( ) != null );
		final BaseActivity user = Robolectric.buildActivity( BaseActivity.class, this.next( BaseActivity.class ) ).setup( ).get( );
		// The loading text disappearing is the sign that the user page's content, with its "设置"
		// entry, is in place.
		waitFor( ( ) -> find( user.contentLayout, "正在加载…" ) == null );
		ApiUrlBuilder.loginString = session;
		click( user.contentLayout, "设置" );
		return Robolectric.buildActivity( OptionListActivity.class, this.next( OptionListActivity.class ) ).setup( ).get( );
	}

	/** Taps a preference; for a list, picks its entry at index in the dialog. */
	private static void pick( final LocalSettingsActivity settings, final String key, final int index )
	{
		// Finds the preference's row by identity among the adapter's items and clicks it. A
		// negative index means a toggle that opens no dialog; otherwise the entry at that index is
		// clicked in the list dialog the tap opened, e.g. index 1 of "interval" stores "15".
		final ListView list = settings.getListView( );
		for ( int i = 0; i < list.getAdapter( ).getCount( ); i++ )
		{
			if ( list.getAdapter( ).getItem( i ) == settings.findPreference( key ) )
			{
				list.performItemClick( null, i, 0 );
			}
		}
		// Idling delivers the click, so for a list the dialog exists before getLatestAlertDialog
		// is read.
		idle( );
		if ( index >= 0 )
		{
			shadowOf( ShadowAlertDialog.getLatestAlertDialog( ) ).clickOnItem( index );
			idle( );
		}
	}

	/**
	 * getSummary returning null would throw here, so only preferences that set a summary are
	 * passed.
	 */
	private static String summary( final LocalSettingsActivity settings, final String key )
	{
		return settings.findPreference( key ).getSummary( ).toString( );
	}

	private String service( final Intent intent )
	{
		// A null intent, meaning no start or stop was recorded, gives null rather than throwing.
		return intent == null ? null : intent.getComponent( ).getClassName( );
	}

	/**
	 * Taps logout, accepts the confirmation and checks that the progress dialog is now the latest
	 * one, meaning the request has begun. The result arrives later, so callers wait for it
	 * themselves.
	 */
	private void logout( final OptionListActivity options )
	{
		click( options.getWindow( ).getDecorView( ), "退出登录" );
		assertEquals( "确定要退出登录吗？", shadowOf( dialog( ) ).getMessage( ).toString( ) );
		dialog( ).getButton( DialogInterface.BUTTON_POSITIVE ).performClick( );
		idle( );
		assertEquals( OptionListActivity.getProgressDialog( options ), ShadowDialog.getLatestDialog( ) );
	}

	@Test
	public void localSettingsRunTheCheckAndSaveEachValue( )
	{
		final OptionListActivity options = this.options( );
		click( options.getWindow( ).getDecorView( ), "消息提醒设置" );
		final LocalSettingsActivity settings = Robolectric.buildActivity( LocalSettingsActivity.class, this.next( LocalSettingsActivity.class ) ).setup( ).get( );
		// Defaults before anything is saved: the check is off and the interval is 30 minutes.
		idle( );
		assertEquals( "已关闭", summary( settings, "bgnotification" ) );
		assertEquals( "30分钟", summary( settings, "interval" ) );
		final String check = CheckNewService.class.getName( );

		// on starts the check, a new interval restarts it
		pick( settings, "bgnotification", -1 );
		assertEquals( check, this.service( shadowOf( this.app ).getNextStartedService( ) ) );
		assertTrue( this.preferences.getBoolean( "bgnotification", false ) );
		assertEquals( "已开启", summary( settings, "bgnotification" ) );
		pick( settings, "interval", 1 );
		// While the check is on, a new interval stops the service and starts it again, and each
		// appears once in its own queue.
		assertEquals( check, this.service( shadowOf( this.app ).getNextStoppedService( ) ) );
		assertEquals( check, this.service( shadowOf( this.app ).getNextStartedService( ) ) );
		// List index 1 stores "15"; the summary is built from the stored minutes.
		assertEquals( "15", this.preferences.getString( "interval", "" ) );
		assertEquals( "15分钟", summary( settings, "interval" ) );

		// off stops it, and a new interval then leaves it stopped
		pick( settings, "bgnotification", -1 );
		assertEquals( check, this.service( shadowOf( this.app ).getNextStoppedService( ) ) );
		assertEquals( "已关闭", summary( settings, "bgnotification" ) );
		// Index 3 stores "60", and its summary switches from minutes to hours.
		pick( settings, "interval", 3 );
		// The check is off, so a changed interval starts nothing.
		assertNull( shadowOf( this.app ).getNextStartedService( ) );
		assertEquals( "60", this.preferences.getString( "interval", "" ) );
		assertEquals( "1小时", summary( settings, "interval" ) );

		// The hour lists are indexed by hour: index 23 stores "23" and index 7 stores "7".
		pick( settings, "starttime", 23 );
		assertEquals( "23", this.preferences.getString( "starttime", "" ) );
		assertEquals( "23点", summary( settings, "starttime" ) );
		pick( settings, "endtime", 7 );
		assertEquals( "7", this.preferences.getString( "endtime", "" ) );
		assertEquals( "7点", summary( settings, "endtime" ) );
		// Vibration is on until changed, so one toggle turns it off.
		pick( settings, "vibrate", -1 );
		assertFalse( this.preferences.getBoolean( "vibrate", true ) );
		assertEquals( "已关闭", summary( settings, "vibrate" ) );
	}

	@Test
	public void newContentOpensTheAlarmWhoseOpenShowsItInMain( )
	{
		// no quiet hours
		this.preferences.edit( ).putString( "interval", "5" ).putString( "starttime", "0" ).putString( "endtime", "0" ).commit( );
		// startCommand takes flags 0 and start id 1.
		final ServiceController<CheckNewService> service = Robolectric.buildService( CheckNewService.class ).create( ).startCommand( 0, 1 );
		// With a five minute interval, advancing the looper clock by five minutes lets the first
		// check fire.
		shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofMinutes( 5 ) );
		// The check's result reaches the main thread later, so the test polls for the alarm
		// activity's start.
		waitFor( ( ) -> shadowOf( this.app ).peekNextStartedActivity( ) != null );
		// Vibration is still on by default, so the alert also vibrates.
		assertTrue( shadowOf( ( Vibrator ) this.app.getSystemService( Application.VIBRATOR_SERVICE ) ).isVibrating( ) );
		final AlarmAlert alarm = Robolectric.buildActivity( AlarmAlert.class, this.next( AlarmAlert.class ) ).setup( ).get( );
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog( );
		assertEquals( "春季新品上市，快来看看", shadowOf( dialog ).getMessage( ).toString( ) );
		// Accepting the alert finishes it and starts main with the newest content id, which is
		// also saved under "NewLastID".
		dialog.getButton( DialogInterface.BUTTON_POSITIVE ).performClick( );
		idle( );
		assertTrue( alarm.isFinishing( ) );
		final Intent open = this.next( main.class );
		assertEquals( 101, open.getLongExtra( "NewLastID", 0 ) );
		assertEquals( 101, this.preferences.getLong( "NewLastID", 0 ) );
		// Main built from that intent goes straight on to the module page of the new content.
		Robolectric.buildActivity( main.class, open ).setup( );
		waitFor( ( ) -> shadowOf( this.app ).peekNextStartedActivity( ) != null );
		assertEquals( "新品资讯", ( ( ModulePage ) this.next( BaseActivity.class ).getSerializableExtra( "ModulePage" ) ).title );
		service.destroy( );
	}

	@Test
	public void noCheckInTheQuietHoursWhichMayRunPastMidnight( ) throws Exception
	{
		// Uses the real wall clock hour, so the quiet window from this hour to the next always
		// holds now.
		final int hour = Calendar.getInstance( ).get( Calendar.HOUR_OF_DAY );
		// The modulo wraps 23 to 0, so at 23 the window is 23 to 0 and crosses midnight.
		this.preferences.edit( ).putString( "interval", "5" ).putString( "starttime", "" + hour ).putString( "endtime", "" + ( hour + 1 ) % 24 ).commit( );
		final ServiceController<CheckNewService> service = Robolectric.buildService( CheckNewService.class ).create( ).startCommand( 0, 1 );
		shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofMinutes( 5 ) );
		// Gives a check running off the main thread real time to finish, then idles to deliver
		// anything it posted, so the null below means no alarm and not just a late one.
		Thread.sleep( 500 );
		idle( );
		assertNull( shadowOf( this.app ).peekNextStartedActivity( ) );

		// from the next hour round to this one: now is outside them
		this.preferences.edit( ).putString( "starttime", "" + ( hour + 1 ) % 24 ).putString( "endtime", "" + hour ).commit( );
		// The next check reads the changed hours, so five more minutes bring the alarm.
		shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofMinutes( 5 ) );
		waitFor( ( ) -> shadowOf( this.app ).peekNextStartedActivity( ) != null );
		final AlarmAlert alarm = Robolectric.buildActivity( AlarmAlert.class, this.next( AlarmAlert.class ) ).setup( ).get( );
		// Declining closes the alarm without opening main, as the empty start queue shows.
		ShadowAlertDialog.getLatestAlertDialog( ).getButton( DialogInterface.BUTTON_NEGATIVE ).performClick( );
		idle( );
		assertTrue( alarm.isFinishing( ) );
		assertNull( shadowOf( this.app ).peekNextStartedActivity( ) );
		service.destroy( );
	}

	@Test
	public void logoutEndsTheSessionAndReturns10099( )
	{
		// Logs in as user 1 so the server has a session to end; options saves and restores this
		// session around its own.
		final String session = this.server.login( "1" );
		ApiUrlBuilder.loginString = session;
		MyApplication.loggedIn = true;
		final OptionListActivity options = this.options( );
		this.logout( options );
		// The activity finishes only after the server's reply has been handled.
		waitFor( options::isFinishing );
		assertEquals( 10099, shadowOf( options ).getResultCode( ) );
		assertTrue( shadowOf( options ).getResultIntent( ).getBooleanExtra( "isFromUserInfo", false ) );
		assertFalse( MyApplication.loggedIn );
		// The server side session is gone as well as the client's flag.
		assertFalse( this.server.sessions.containsKey( session ) );
		assertEquals( "已退出登录", ShadowToast.getTextOfLatestToast( ) );
		assertFalse( OptionListActivity.getProgressDialog( options ).isShowing( ) );

		// the user page's extras: its flag comes back, HideAccount hides the logout row
		final Intent fromUser = new Intent( this.app, OptionListActivity.class ).putExtra( "isFromUserInfo", true ).putExtra( "HideAccount", true );
		// Built straight from an intent carrying the user page's extras instead of being navigated
		// to.
		final OptionListActivity hidden = Robolectric.buildActivity( OptionListActivity.class, fromUser ).setup( ).get( );
		assertTrue( hidden.fromUserInfo );
		assertNull( find( hidden.getWindow( ).getDecorView( ), "退出登录" ) );
	}

	@Test
	public void failedLogoutToastsAndClosesTheProgress( )
	{
		final OptionListActivity options = this.options( );
		// no session: the server refuses
		this.logout( options );
		waitFor( ( ) -> "退出登录失败，请稍后再试".equals( ShadowToast.getTextOfLatestToast( ) ) );
		assertFalse( OptionListActivity.getProgressDialog( options ).isShowing( ) );
		assertFalse( options.isFinishing( ) );

		// no server: the exception closes the progress too
		ShadowToast.reset( );
		// Nothing listens on port 1, so the logout request fails with an exception; the changed
		// server_url takes effect on the very next request.
		PreferenceManager.getDefaultSharedPreferences( this.app ).edit( ).putString( "server_url", "http://127.0.0.1:1" ).commit( );
		this.logout( options );
		waitFor( ( ) -> "退出登录失败，请稍后再试".equals( ShadowToast.getTextOfLatestToast( ) ) );
		assertFalse( OptionListActivity.getProgressDialog( options ).isShowing( ) );
		assertFalse( options.isFinishing( ) );
	}

	@Test
	public void updateCheckShowsTheNewerVersionOrTheServersMessageOrAnError( ) throws Exception
	{
		final OptionListActivity options = this.options( );
		click( options.getWindow( ).getDecorView( ), "检查更新" );
		waitFor( ( ) -> dialog( ) != null );
		// The message joins the current version, the latest release and its notes on three lines.
		assertEquals( "当前版本：1.0\n最新版本：1.1\n更新说明：新增消息提醒，修复已知问题", shadowOf( dialog( ) ).getMessage( ).toString( ) );
		dialog( ).getButton( DialogInterface.BUTTON_POSITIVE ).performClick( );
		idle( );
		// Accepting opens the release's file under the server's base URL.
		assertEquals( this.server.baseUrl( ) + "/download/weidian-1.1.apk", shadowOf( this.app ).getNextStartedActivity( ).getDataString( ) );

		// With no releases on the server, the same check reports that the app is up to date.
		this.server.data.put( "releases", new JSONArray( ) );
		click( options.getWindow( ).getDecorView( ), "检查更新" );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( "当前已是最新版本", shadowOf( dialog( ) ).getMessage( ).toString( ) );
		dialog( ).getButton( DialogInterface.BUTTON_POSITIVE ).performClick( );
		idle( );

		// An unreachable server gives the app's network error text in place of a release.
		PreferenceManager.getDefaultSharedPreferences( this.app ).edit( ).putString( "server_url", "http://127.0.0.1:1" ).commit( );
		click( options.getWindow( ).getDecorView( ), "检查更新" );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( options.getString( R.string.network_error ), shadowOf( dialog( ) ).getMessage( ).toString( ) );
	}
}
