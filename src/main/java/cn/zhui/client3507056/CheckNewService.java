/*
 * Runs a repeating check on a handler of the main thread. Each run skips the network call during
 * quiet hours; otherwise it starts a thread that asks the server for content past the stored
 * NewLastID. Either way, every run schedules the next one. On success the worker stores the new ID
 * and posts the alarm back to the handler, which vibrates if allowed and starts AlarmAlert with
 * the info. All settings are read fresh from one private preferences file each time, so changes
 * apply from the next run.
 */
package cn.zhui.client3507056;

import java.util.Calendar;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;

import unnamed.ApiUrlBuilder;
import unnamed.HttpClient;
import unnamed.NewContentInfo;

/**
 * The app's own background check for new content (push mode "http"): every interval of the local
 * settings, outside their quiet hours, it asks the server for content newer than the last seen and
 * opens AlarmAlert for it, vibrating when the settings say so.
 */
public class CheckNewService extends Service
{
	private final Handler handler = new Handler( );

	private final Runnable check = new Runnable( )
	{
		@Override
		public void run( )
		{
			final SharedPreferences preferences = CheckNewService.this.preferences( );
			// The hours are stored as strings. The defaults 22 and 8 make the night from 22:00 to
			// 07:59 quiet.
			if ( !isQuiet( Calendar.getInstance( ).get( Calendar.HOUR_OF_DAY ), Integer.parseInt( preferences.getString( "starttime", "22" ) ), Integer.parseInt( preferences.getString( "endtime", "8" ) ) ) )
			{
				new Thread( CheckNewService.this::checkNew ).start( );
			}
			// The next run is scheduled whether or not this one checked, so the loop continues
			// through quiet hours.
			CheckNewService.this.schedule( );
		}
	};

	@Override
	public IBinder onBind( final Intent intent )
	{
		return null;
	}

	@Override
	public int onStartCommand( final Intent intent, final int flags, final int startId )
	{
		this.schedule( );
		// START_STICKY asks the system to restart the service if it is killed, and the restart
		// schedules again through this method.
		return START_STICKY;
	}

	@Override
	public void onDestroy( )
	{
		this.handler.removeCallbacks( this.check );
		super.onDestroy( );
	}

	private SharedPreferences preferences( )
	{
		return this.getSharedPreferences( "cn.zhui.client3507056_preferences", MODE_PRIVATE );
	}

	/** The next check, one interval (minutes) from now. */
	private void schedule( )
	{
		// Removing first keeps a single pending check, however often the service is started.
		this.handler.removeCallbacks( this.check );
		// Minutes become milliseconds in long arithmetic: the default 30 gives 1,800,000 ms.
		this.handler.postDelayed( this.check, Long.parseLong( this.preferences( ).getString( "interval", "30" ) ) * 60000 );
	}

	/**
	 * The quiet hours run from the start hour up to the end hour, past midnight when the end comes
	 * first; equal hours mean none.
	 */
	static boolean isQuiet( final int hour, final int start, final int end )
	{
		// With start 22 and end 8, hours 23 and 7 are quiet but 8 is not. With start 9 and end 17,
		// hour 12 is quiet. With start 5 and end 5, no hour is quiet.
		return start <= end ? hour >= start && hour < end : hour >= start || hour < end;
	}

	private void checkNew( )
	{
		final SharedPreferences preferences = this.preferences( );
		try
		{
			final String url = ApiUrlBuilder.getBaseUrl( this, "" ) + "/utility/CheckNew." + ApiUrlBuilder.extension + "?LastID=" + preferences.getLong( "NewLastID", 0 ) + ApiUrlBuilder.getCommonParams( this );
			final NewContentInfo info = new NewContentInfo( HttpClient.request( this, url, 0, false, true ) );
			if ( info.status.success )
			{
				// The ID is stored before the alarm shows, so the next check asks beyond it. On
				// failure nothing is stored, and the next check asks again from the same ID.
				preferences.edit( ).putLong( "NewLastID", info.newLastId ).commit( );
				// Posted back to the handler so the alarm starts from the main thread rather than
				// from the worker.
				this.handler.post( ( ) -> this.alarm( info ) );
			}
		}
		catch ( final Exception e )
		{
			e.printStackTrace( );
		}
	}

	private void alarm( final NewContentInfo info )
	{
		if ( this.preferences( ).getBoolean( "vibrate", true ) )
		{
			( ( Vibrator ) this.getSystemService( VIBRATOR_SERVICE ) ).vibrate( 500 );
		}
		final Intent intent = new Intent( this, AlarmAlert.class );
		// A service has no task of its own, so the activity needs a new one.
		intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		intent.putExtra( "PayInfo", info );
		this.startActivity( intent );
	}
}
