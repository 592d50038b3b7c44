/*
 * Loads an image off the UI thread through ApiClient and HttpClient, then sets it as the view's
 * background on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Fetches an image of the server and makes it the background of a view.
 */
public final class TabImageLoader extends AsyncTask<Void, Void, Bitmap>
{
	private final Context context;

	private final View view;

	private final String url;

	public TabImageLoader( final Context context, final View view, final String url )
	{
		this.context = context;
		this.view = view;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground( final Void... params )
	{
		try
		{
			return HttpClient.getBitmap( this.context, ApiClient.getImageUrl( this.context, this.url, 0, 0 ) );
		}
		catch ( final Exception e )
		{
			// Any exception is logged and turned into null, so a bad URL or a network error
			// reaches onPostExecute as no bitmap.
			ApiClient.log( "ZhuiDebug", "background " + this.url + ": " + e );
			return null;
		}
	}

	@Override
	protected void onPostExecute( final Bitmap bitmap )
	{
		// A null bitmap, from a failed fetch, leaves the current background unchanged.
		if ( bitmap != null )
		{
			this.view.setBackgroundDrawable( new BitmapDrawable( this.context.getResources( ), bitmap ) );
		}
	}
}
