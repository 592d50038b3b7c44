/*
 * Helpers that the Robolectric tests share. serve starts one StubServer per test JVM and resets it
 * before each test. waitFor drives the main looper until a condition holds. The view helpers walk
 * a view tree depth first, with children in index order; all of them skip hidden subtrees except
 * first. openPage, opened and started chain these helpers to follow the app from its home screen
 * through the activities it starts, and each step waits for the screen it needs before clicking.
 */
package cn.zhui.client3507056;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import unnamed.ApiUrlBuilder;

/**
 * What the tests share: the stand-in server, waiting for the app's background work, and reading
 * what a screen shows.
 */
public final class TestSupport
{
	/**
	 * Kept for the whole JVM, so every test class reuses one server; it is null until the first
	 * serve call.
	 */
	private static StubServer server;

	/**
	 * Starts the stand-in server once, resets it to its data, and points the app at it.
	 */
	public static StubServer serve( ) throws Exception
	{
		if ( server == null )
		{
			server = StubServer.start( );
		}
		// Resetting on every call undoes the edits an earlier test made to the server's data, even
		// though the server itself is reused.
		server.reset( );
		// The app's server address is read from this preference, so it is written before a test
		// builds its activities.
		PreferenceManager.getDefaultSharedPreferences( RuntimeEnvironment.getApplication( ) ).edit( ).putString( "server_url", server.baseUrl( ) ).commit( );
		return server;
	}

	/**
	 * Runs the main looper, and lets background threads and tasks go on, until the condition
	 * holds.
	 */
	public static void waitFor( final BooleanSupplier condition )
	{
		// The ten-second limit is wall-clock time, not looper time; on timeout, fail throws an
		// AssertionError.
		final long end = System.currentTimeMillis( ) + 10000;
		while ( true )
		{
			// Idling first runs whatever background work posted back to the main thread, so the
			// condition sees its effect on the views.
			shadowOf( Looper.getMainLooper( ) ).idle( );
			if ( condition.getAsBoolean( ) )
			{
				return;
			}
			if ( System.currentTimeMillis( ) > end )
			{
				fail( "timed out waiting" );
			}
			try
			{
				// The short sleep gives background threads time to get on with their work between
				// rounds.
				Thread.sleep( 10 );
			}
			catch ( final InterruptedException e )
			{
				throw new IllegalStateException( e );
			}
		}
	}

	/** The texts a view tree shows: its visible text views, and the text of its web pages. */
	public static List<String> texts( final View view )
	{
		final List<String> texts = new ArrayList<String>( );
		collect( view, texts );
		return texts;
	}

	private static void collect( final View view, final List<String> texts )
	{
		// A hidden view hides its whole subtree, so none of its children are read.
		if ( view.getVisibility( ) != View.VISIBLE )
		{
			return;
		}
		if ( view instanceof WebView )
		{
			final String html = webPage( ( WebView ) view );
			// Closing block tags become <br> so that each block comes out of Html.fromHtml on its
			// own line. For example, "<h1>Shop</h1><p>Open</p>" yields the lines "Shop" and
			// "Open"; blank lines are dropped.
			for ( final String line : Html.fromHtml( html.replaceAll( "</(p|h\\d|div|li)>", "<br>" ) ).toString( ).split( "\n" ) )
			{
				if ( !line.trim( ).isEmpty( ) )
				{
					texts.add( line.trim( ) );
				}
			}
		}
		else if ( view instanceof TextView && ( ( TextView ) view ).getText( ).length( ) > 0 )
		{
			// A text view with empty text adds nothing.
			texts.add( ( ( TextView ) view ).getText( ).toString( ) );
		}
		else if ( view instanceof ViewGroup )
		{
			for ( int i = 0; i < ( ( ViewGroup ) view ).getChildCount( ); i++ )
			{
				collect( ( ( ViewGroup ) view ).getChildAt( i ), texts );
			}
		}
	}

	/** The HTML that a web view was given last, or "". */
	public static String webPage( final WebView view )
	{
		// Only content given through loadDataWithBaseURL counts, so a page loaded by URL gives an
		// empty string.
		return shadowOf( view ).getLastLoadDataWithBaseURL( ) != null ? shadowOf( view ).getLastLoadDataWithBaseURL( ).data : "";
	}

	/** The visible view that shows the text, or null. */
	public static View find( final View view, final String text )
	{
		if ( view.getVisibility( ) != View.VISIBLE )
		{
			return null;
		}
		// The whole text must match exactly, and the first match in depth-first order wins.
		if ( view instanceof TextView && ( ( TextView ) view ).getText( ).toString( ).equals( text ) )
		{
			return view;
		}
		if ( view instanceof ViewGroup )
		{
			for ( int i = 0; i < ( ( ViewGroup ) view ).getChildCount( ); i++ )
			{
				final View found = find( ( ( ViewGroup ) view ).getChildAt( i ), text );
				if ( found != null )
				{
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the view that shows the text, or the nearest of its parents that takes clicks. */
	public static void click( final View root, final String text )
	{
		View view = find( root, text );
		// The text may sit in a view that takes no clicks, so the click goes to the nearest
		// ancestor that does.
		while ( !view.isClickable( ) )
		{
			view = ( View ) view.getParent( );
		}
		view.performClick( );
		// Idling runs what the click posted to the main thread before the caller checks the
		// result.
		shadowOf( Looper.getMainLooper( ) ).idle( );
	}

	/** The dialog shown last, unless that is a progress dialog. */
	public static AlertDialog dialog( )
	{
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog( );
		// A dismissed dialog also gives null, so tests can check that a dialog has gone away.
		return dialog instanceof ProgressDialog || dialog == null || !dialog.isShowing( ) ? null : dialog;
	}

	/** Logs the user in, as the login screens do: the session and the app's user. */
	public static void login( final StubServer server, final String uid )
	{
		// The session string comes from the server for this uid; the statics are set directly so
		// that no login screen has to run.
		ApiUrlBuilder.loginString = server.login( uid );
		MyApplication.loggedIn = true;
		MyApplication.current_user_uid = uid;
	}

	/** The intent for the class that the app started next, taken off the list. */
	public static Intent started( final Class<? extends Activity> type )
	{
		waitFor( ( ) -> {
			// Only the head of the started-activity queue is checked, so an earlier intent of
			// another class stays in front and makes this time out.
			final Intent intent = shadowOf( RuntimeEnvironment.getApplication( ) ).peekNextStartedActivity( );
			return intent != null && intent.getComponent( ) != null && intent.getComponent( ).getClassName( ).equals( type.getName( ) );
		} );
		// peek left the intent in place; get now takes it off, so the next call sees the one after
		// it.
		return shadowOf( RuntimeEnvironment.getApplication( ) ).getNextStartedActivity( );
	}

	/** The activity of the class that the app started next, started for real. */
	public static <T extends Activity> T opened( final Class<T> type )
	{
		// The activity is built with the very intent the app sent, so its extras reach it as they
		// would in the app.
		return Robolectric.buildActivity( type, started( type ) ).setup( ).get( );
	}

	/**
	 * Starts the app, opens a page of the "商品" tab, then the page's entry: the activity of the
	 * class that this starts.
	 */
	public static <T extends Activity> T openPage( final String page, final String entry, final Class<T> type )
	{
		// Each click first waits for its text to show, because the screens fill in after setup.
		final main home = Robolectric.buildActivity( main.class ).setup( ).get( );
		waitFor( ( ) -> find( home.getWindow( ).getDecorView( ), "商品" ) != null );
		click( home.getWindow( ).getDecorView( ), "商品" );
		waitFor( ( ) -> find( home.contentLayout, page ) != null );
		click( home.contentLayout, page );
		// A page of the tab opens as a BaseActivity whose list holds the entry.
		final BaseActivity list = opened( BaseActivity.class );
		waitFor( ( ) -> find( list.contentLayout, entry ) != null );
		click( list.contentLayout, entry );
		return opened( type );
	}

	/** The first view of the type in the tree, or null. */
	public static <T extends View> T first( final View view, final Class<T> type )
	{
		// The root itself counts, and visibility is not checked, unlike find and texts.
		if ( type.isInstance( view ) )
		{
			return type.cast( view );
		}
		if ( view instanceof ViewGroup )
		{
			for ( int i = 0; i < ( ( ViewGroup ) view ).getChildCount( ); i++ )
			{
				final T found = first( ( ( ViewGroup ) view ).getChildAt( i ), type );
				if ( found != null )
				{
					return found;
				}
			}
		}
		return null;
	}
}
