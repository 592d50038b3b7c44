/*
 * Runs the whole app once outside a test suite. It starts a StubServer, builds the launcher
 * activity main through its full lifecycle, and waits for the home screen to fill. It then prints
 * the screen's texts line by line and stops the server. The server comes first so that it can
 * answer main while main sets up.
 */
package cn.zhui.client3507056;

import java.io.File;
import java.net.BindException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.preference.PreferenceManager;
import android.view.View;

import stubserver.StubServer;

/**
 * Starts the app as Android would: the stand-in server, then the launcher activity main under
 * Robolectric (the manifest, MyApplication), and prints what the home screen shows. Not a test:
 * the default test run leaves it out; the README's start command runs it.
 */
@RunWith( RobolectricTestRunner.class )
public class Start
{
	@Test
	public void start( ) throws Exception
	{
		StubServer server;
		try
		{
			// The port comes from the app's own server_url string. The greedy ".*:" strips
			// everything up to the last colon, so a value ending in ":8080" gives 8080 and the app
			// needs no other address.
			server = new StubServer( Integer.parseInt( RuntimeEnvironment.getApplication( ).getString( R.string.server_url ).replaceAll( ".*:", "" ) ), new File( "stubs/server/data" ) );
		}
		catch ( final BindException e )
		{
			// That port is taken, so a server on a port of StubServer's choosing starts instead,
			// and the app's server_url preference is pointed at it.
			server = StubServer.start( );
			PreferenceManager.getDefaultSharedPreferences( RuntimeEnvironment.getApplication( ) ).edit( ).putString( "server_url", server.baseUrl( ) ).commit( );
		}
		System.out.println( "Stand-in server on " + server.baseUrl( ) );
		final main home = Robolectric.buildActivity( main.class ).setup( ).get( );
		final View screen = home.getWindow( ).getDecorView( );
		// More than two texts is taken as the home screen having filled in; otherwise waitFor
		// fails after ten seconds.
		TestSupport.waitFor( ( ) -> TestSupport.texts( screen ).size( ) > 2 );
		System.out.println( "---- the screen of " + home.getClass( ).getSimpleName( ) + " ----" );
		for ( final String text : TestSupport.texts( screen ) )
		{
			System.out.println( text );
		}
		System.out.println( "----" );
		server.stop( );
	}
}
