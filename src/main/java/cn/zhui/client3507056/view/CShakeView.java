/*
 * Shows a hint and a hidden result row (a 60 dp picture and a title), and turns a shake of the
 * phone into a server lookup. setData stores the activity and ActionItem and hands the view to
 * ShakeViewStarter. The nested ShakeDetector watches the accelerometer; on a jolt above 2.5 g it
 * unregisters itself and calls shaken. shaken requests the shake URL on a new thread and passes
 * the ShakeResult, or null on failure, to the ShakeResultHandler, and showResult then fills the
 * row. activity and item must be set before a shake, because the worker thread reads both.
 */
package cn.zhui.client3507056.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ApiUrlBuilder;
import unnamed.DensityUtil;
import unnamed.HttpClient;
import unnamed.ShakeResult;
import unnamed.ShakeResultHandler;
import unnamed.ShakeViewStarter;

/**
 * Shake: a shake of the phone asks the server what it found (for the sourceId of the screen's
 * ActionItem) and shows it; a tap of it runs its first action.
 */
public class CShakeView extends LinearLayout
{
	/** A jolt of more than this many g is a shake. */
	private static final float SHAKE_G = 2.5f;

	/** Listens to the accelerometer while it is started; a shake stops it. */
	public final class ShakeDetector implements SensorEventListener
	{
		/**
		 * Taken from the view's context when the detector is built, which happens while the
		 * CShakeView constructor runs its field initializers.
		 */
		private final SensorManager sensorManager = ( SensorManager ) CShakeView.this.getContext( ).getSystemService( Context.SENSOR_SERVICE );

		public void start( )
		{
			// Events arrive at the UI rate until stop unregisters this listener.
			this.sensorManager.registerListener( this, this.sensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER ), SensorManager.SENSOR_DELAY_UI );
		}

		public void stop( )
		{
			this.sensorManager.unregisterListener( this );
		}

		@Override
		public void onSensorChanged( final SensorEvent event )
		{
			// The magnitude includes gravity, so a phone at rest reads about 1 g. For x=20, y=15,
			// z=5 the result is sqrt(650) ≈ 25.5 m/s², or about 2.6 g, which is a shake.
			final float x = event.values[ 0 ], y = event.values[ 1 ], z = event.values[ 2 ];
			if ( Math.sqrt( x * x + y * y + z * z ) / SensorManager.GRAVITY_EARTH > SHAKE_G )
			{
				// Stopping first means the later readings of the same jolt cannot start more
				// requests; detection stays off until start is called again, for example through
				// getShakeDetector.
				this.stop( );
				CShakeView.this.shaken( );
			}
		}

		/**
		 * Accuracy changes are ignored; only the raw readings count.
		 */
		@Override
		public void onAccuracyChanged( final Sensor sensor, final int accuracy )
		{
		}
	}

	private BaseActivity activity;

	/**
	 * Its sourceId goes into the SourceID parameter of every shake request.
	 */
	private ActionItem item;

	/**
	 * The result last shown, or null when the last shake found nothing; outside code reads it
	 * through getShakeResult.
	 */
	private ShakeResult result;

	private final ShakeDetector shakeDetector = new ShakeDetector( );

	/**
	 * Built with this view, so the answer posted from the worker thread comes back to this view.
	 */
	private final ShakeResultHandler handler = new ShakeResultHandler( this );

	private final TextView hint;

	private final LinearLayout resultView;

	private final ImageView image;

	private final TextView title;

	public CShakeView( final Context context )
	{
		super( context );
		this.setOrientation( VERTICAL );
		this.setGravity( Gravity.CENTER );
		this.hint = new TextView( context );
		this.hint.setText( R.string.shake_hint );
		this.addView( this.hint );
		this.resultView = new LinearLayout( context );
		this.resultView.setGravity( Gravity.CENTER_VERTICAL );
		// Hidden until showResult gets a non-null result.
		this.resultView.setVisibility( GONE );
		final int size = DensityUtil.dipToPx( context, 60 );
		this.image = new ImageView( context );
		this.resultView.addView( this.image, new LayoutParams( size, size ) );
		this.title = new TextView( context );
		this.title.setTextSize( 18 );
		this.resultView.addView( this.title );
		this.addView( this.resultView );
	}

	public void setData( final BaseActivity activity, final ActionItem item )
	{
		this.activity = activity;
		this.item = item;
		// The fields are assigned before the starter runs, so it can rely on them.
		new ShakeViewStarter( this ).start( );
	}

	/** Asks the server, off the main thread; the handler takes the answer. */
	private void shaken( )
	{
		// showResult puts the hint back when the answer arrives, whether anything was found or
		// not.
		this.hint.setText( R.string.shake_searching );
		new Thread( new Runnable( )
		{
			@Override
			public void run( )
			{
				final CShakeView view = CShakeView.this;
				// Stays null when the request or the parsing throws, so a message is sent in every
				// case and a failure shows as nothing found.
				ShakeResult answer = null;
				try
				{
					// For example the URL is the base URL, then "/utility/Shake.", the extension,
					// "?SourceID=", the item's sourceId, then the common parameters.
					answer = new ShakeResult( HttpClient.request( view.activity, ApiUrlBuilder.getBaseUrl( view.activity, "" ) + "/utility/Shake." + ApiUrlBuilder.extension + "?SourceID=" + view.item.sourceId + ApiUrlBuilder.getCommonParams( view.activity ), 0, false, false ) );
				}
				catch ( final Exception e )
				{
					ApiClient.log( "ZhuiDebug", "shake: " + e );
				}
				// Message code 0 carries the answer or null as its object.
				view.handler.obtainMessage( 0, answer ).sendToTarget( );
			}
		} ).start( );
	}

	/**
	 * Shows what a shake found, which the listener runs when tapped; null shows nothing found.
	 */
	public static void showResult( final CShakeView view, final ShakeResult result, final View.OnClickListener listener )
	{
		view.result = result;
		view.hint.setText( R.string.shake_hint );
		// The listener is attached even for null, but the row is gone then, so it cannot be
		// tapped.
		view.resultView.setVisibility( result == null ? GONE : VISIBLE );
		view.resultView.setOnClickListener( listener );
		if ( result != null )
		{
			view.title.setText( result.title );
			// The picture is loaded through the activity's image loader, and the activity's
			// default image is passed along with it.
			view.activity.imageLoader.loadImage( view.activity, ApiClient.getImageUrl( view.activity, result.imageUrl, 0, 0 ), view.image, view.activity.defaultImage, 0, 0, null, 0 );
		}
	}

	@Override
	protected void onDetachedFromWindow( )
	{
		// Stopped before the view leaves the window, so the sensor listener does not stay
		// registered after the view is gone.
		this.shakeDetector.stop( );
		super.onDetachedFromWindow( );
	}

	public static BaseActivity getActivity( final CShakeView view )
	{
		return view.activity;
	}

	public static ShakeResult getShakeResult( final CShakeView view )
	{
		return view.result;
	}

	public static ShakeDetector getShakeDetector( final CShakeView view )
	{
		return view.shakeDetector;
	}
}
