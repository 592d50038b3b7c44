/*
 * Plays the ActionItem's sourceId. onCreate binds the views and listeners, resolves the address
 * and starts asynchronous preparation. MediaPreparedListener, the seek, play and close listeners
 * and the timed updates reach the player, handler, scheduler and views through the static getters.
 * onDestroy tears these down in order.
 */
package cn.zhui.client3507056;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ApiUrlBuilder;
import unnamed.MediaCloseListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekListener;
import unnamed.PlayPauseClickListener;

/**
 * Plays a media file, the sourceId of the extra "ActionItem" (an address of the server may leave out
 * the server): "position / duration" and the bar follow it each second; the bar seeks; the button
 * pauses and plays.
 */
public class MediaPlayerActivity extends Activity
{
	private final Handler handler = new Handler( );

	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor( );

	private final MediaPlayer mediaPlayer = new MediaPlayer( );

	private View loadingView;

	private TextView timeText;

	private TextView titleText;

	private ImageView playButton;

	private SeekBar seekBar;

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.setContentView( R.layout.media_player );
		this.loadingView = this.findViewById( R.id.media_loading );
		this.timeText = ( TextView ) this.findViewById( R.id.media_time );
		this.titleText = ( TextView ) this.findViewById( R.id.media_title );
		this.playButton = ( ImageView ) this.findViewById( R.id.media_play );
		this.seekBar = ( SeekBar ) this.findViewById( R.id.media_seek );
		this.playButton.setOnClickListener( new PlayPauseClickListener( this ) );
		this.seekBar.setOnSeekBarChangeListener( new MediaSeekListener( this ) );
		this.findViewById( R.id.media_close ).setOnClickListener( new MediaCloseListener( this ) );
		// Throws if the intent has no ActionItem extra.
		final String url = ( ( ActionItem ) this.getIntent( ).getSerializableExtra( "ActionItem" ) ).sourceId;
		// Set before prepareAsync, so the prepared callback cannot be missed.
		this.mediaPlayer.setOnPreparedListener( new MediaPreparedListener( this ) );
		try
		{
			// A path that starts with "/" gets the server's base URL in front; any other address
			// is used as given.
			this.mediaPlayer.setDataSource( url.startsWith( "/" ) ? ApiUrlBuilder.getBaseUrl( this, "" ) + url : url );
			this.mediaPlayer.prepareAsync( );
		}
		catch ( final Exception e )
		{
			// A failure is only logged under "ZhuiDebug". prepareAsync has not been called, so the
			// prepared listener never fires.
			ApiClient.log( "ZhuiDebug", "media " + url + ": " + e );
		}
	}

	@Override
	protected void onDestroy( )
	{
		// The scheduler is stopped and pending posts are dropped before release, so no new run
		// starts against the released player.
		this.scheduler.shutdownNow( );
		this.handler.removeCallbacksAndMessages( null );
		this.mediaPlayer.release( );
		super.onDestroy( );
	}

	/** e.g. 65000 gives "01:05" */
	public static String formatTime( final int milliseconds )
	{
		// Integer division drops the leftover milliseconds: 65999 gives "01:05". Minutes do not
		// wrap into hours: 3725000 gives "62:05".
		final int seconds = milliseconds / 1000;
		return String.format( "%02d:%02d", seconds / 60, seconds % 60 );
	}

	public static MediaPlayer getMediaPlayer( final MediaPlayerActivity activity )
	{
		return activity.mediaPlayer;
	}

	public static Handler getHandler( final MediaPlayerActivity activity )
	{
		return activity.handler;
	}

	public static ScheduledExecutorService getScheduler( final MediaPlayerActivity activity )
	{
		return activity.scheduler;
	}

	public static View getLoadingView( final MediaPlayerActivity activity )
	{
		return activity.loadingView;
	}

	public static TextView getTimeText( final MediaPlayerActivity activity )
	{
		return activity.timeText;
	}

	public static TextView getTitleText( final MediaPlayerActivity activity )
	{
		return activity.titleText;
	}

	public static ImageView getPlayButton( final MediaPlayerActivity activity )
	{
		return activity.playButton;
	}

	public static SeekBar getSeekBar( final MediaPlayerActivity activity )
	{
		return activity.seekBar;
	}
}
