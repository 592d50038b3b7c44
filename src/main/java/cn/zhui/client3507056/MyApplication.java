/*
 * Sets up process-wide state on start. It resets the static session fields, creates the cookie
 * sync manager, restores the saved login string, starts the map engine and registers lifecycle
 * callbacks. Those callbacks keep the list of activities not yet destroyed and point context at
 * the latest created or resumed one. The static fields act as globals that other classes read and
 * write directly. exit uses the list to finish every activity still open.
 */
package cn.zhui.client3507056;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.webkit.CookieSyncManager;

import com.baidu.mapapi.BMapManager;

import unnamed.ApiUrlBuilder;
import unnamed.MapGeneralListener;
import unnamed.UserData;

/**
 * The application: the session of the logged-in user and the activity in front.
 */
public class MyApplication extends Application
{
	public static MyApplication instance;

	/** The activity in front, for the dialogs that need one. */
	public static Activity context;

	public static String sCookie = "";

	public static String UserName = "";

	public static String current_user_uid = "";

	public static boolean loggedIn;

	public static int cartCount;

	/** Set by a first press of back in main; a second press before it is reset exits. */
	boolean backPressedOnce;

	private final ArrayList<Activity> activities = new ArrayList<Activity>( );

	@Override
	public void onCreate( )
	{
		super.onCreate( );
		instance = this;
		// Puts every static session field in a known logged-out state when the process starts.
		context = null;
		sCookie = "";
		UserName = "";
		current_user_uid = "";
		loggedIn = false;
		cartCount = 0;
		// The web views' clients flush their cookies through it.
		CookieSyncManager.createInstance( this );
		// Empty when no login string has been saved yet.
		ApiUrlBuilder.loginString = this.getSharedPreferences( "login", MODE_PRIVATE ).getString( "loginstr", "" );
		// The map engine checks the map key; MapGeneralListener hears its answer.
		this.mapManager = new BMapManager( this );
		this.mapManager.init( this.getString( R.string.map_key ), new MapGeneralListener( ) );
		this.registerActivityLifecycleCallbacks( new ActivityLifecycleCallbacks( )
		{
			@Override
			public void onActivityCreated( final Activity activity, final Bundle state )
			{
				// Added on create and removed on destroy, so the list holds only activities that
				// have not been destroyed.
				MyApplication.this.activities.add( activity );
				context = activity;
			}

			@Override
			public void onActivityResumed( final Activity activity )
			{
				// Resuming moves context back to an activity returning to the front.
				context = activity;
			}

			@Override
			public void onActivityDestroyed( final Activity activity )
			{
				MyApplication.this.activities.remove( activity );
			}

			@Override
			public void onActivityStarted( final Activity activity )
			{
			}

			@Override
			public void onActivityPaused( final Activity activity )
			{
			}

			@Override
			public void onActivityStopped( final Activity activity )
			{
			}

			@Override
			public void onActivitySaveInstanceState( final Activity activity, final Bundle state )
			{
			}
		} );
	}

	public static void setBackPressedOnce( final MyApplication application, final boolean pressed )
	{
		application.backPressedOnce = pressed;
	}

	/**
	 * Closes every activity of the app.
	 */
	public void exit( )
	{
		// Walks a copy of the list, so removals made by onActivityDestroyed cannot change the list
		// being walked.
		for ( final Activity activity : new ArrayList<Activity>( this.activities ) )
		{
			activity.finish( );
		}
	}

	/** The user a login by phone and code brought. */
	public static UserData loginUser;

	/** The agreement pages that the login by phone links to. */
	public static String firstLink = "";

	public static String secondLink = "";

	/** False once the map SDK has refused the app's map key. */
	public boolean mapKeyAuthorized = true;

	/** The Baidu map engine. */
	public BMapManager mapManager;
}
