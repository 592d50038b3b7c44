/*
 * Puts server or media store images into image views off the main thread, using a 64-entry LRU of
 * bitmaps keyed by url and a pool of three worker threads. Each view is tagged with the url it
 * should show. A finished load is posted to the main looper and applied only if the tag still
 * matches, so a recycled view keeps its newest image.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Loads images of the server into image views in the background, keeping the recent ones.
 */
public final class ImageLoader
{
	/**
	 * The limit counts entries, not bytes, because sizeOf is not overridden, so it holds 64
	 * bitmaps of any size.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>( 64 );

	private final ExecutorService executor = Executors.newFixedThreadPool( 3 );

	private final Handler handler = new Handler( Looper.getMainLooper( ) );

	/**
	 * Shows the default image at once, then the image at url when it has come, unless the view
	 * has been given another url meanwhile (as a recycled list row is).
	 *
	 * @param width
	 *            and height: the size the view shows it at, 0 for as it comes
	 * @param flags
	 *            5: url is the id of a picture of the device's media store
	 */
	public void loadImage( final Context context, final String url, final ImageView view, final Bitmap defaultImage, final int width, final int height, final String type, final int flags )
	{
		view.setTag( url );
		final Bitmap cached = url == null ? null : this.cache.get( url );
		// A cache hit, a null url or an empty url all finish at once, and the last two show the
		// default image.
		if ( cached != null || url == null || url.equals( "" ) )
		{
			view.setImageBitmap( cached != null ? cached : defaultImage );
			return;
		}
		view.setImageBitmap( defaultImage );
		this.executor.execute( new Runnable( )
		{
			@Override
			public void run( )
			{
				try
				{
					// With flag 5 the url is parsed as a long id, so a value that is not a number
					// throws and is only logged.
					Bitmap bitmap = flags == 5 ? MediaStore.Images.Thumbnails.getThumbnail( context.getContentResolver( ), Long.parseLong( url ), MediaStore.Images.Thumbnails.MINI_KIND, null ) : HttpClient.getBitmap( context, url );
					// Scaling happens only when both sizes are positive, and a 0 keeps the bitmap
					// as loaded. The scaled bitmap is the one that gets cached.
					if ( bitmap != null && width > 0 && height > 0 )
					{
						bitmap = Bitmap.createScaledBitmap( bitmap, width, height, true );
					}
					if ( bitmap == null )
					{
						return;
					}
					final Bitmap image = bitmap;
					ImageLoader.this.cache.put( url, image );
					ImageLoader.this.handler.post( new Runnable( )
					{
						@Override
						public void run( )
						{
							if ( url.equals( view.getTag( ) ) )
							{
								view.setImageBitmap( image );
							}
						}
					} );
				}
				catch ( final Exception e )
				{
					ApiClient.log( "ZhuiDebug", "image " + url + ": " + e );
				}
			}
		} );
	}
}
