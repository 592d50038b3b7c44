/*
 * Fetches the thumbnail page of a picture in the background. On the main thread it then loads the
 * page's html into the viewer's web view against the base url, or toasts the load failure. The
 * request carries the URL-encoded source id, the screen width in pixels and the common parameters.
 */
package unnamed;

import java.net.URLEncoder;

import org.json.JSONObject;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3507056.ImageViewerActivity;
import cn.zhui.client3507056.R;

/**
 * Shows the thumbnail page of a picture in the viewer, as the server makes it for the screen's
 * width; a failure toasts.
 */
public final class ImageViewerLoadTask extends AsyncTask<Void, Void, JSONObject>
{
	private final ImageViewerActivity activity;

	private final String sourceId;

	/**
	 * This is set only when the request throws, and it supplies the toast's reason when there is
	 * no answer to read a status from.
	 */
	private Exception error;

	public ImageViewerLoadTask( final ImageViewerActivity activity, final String sourceId )
	{
		this.activity = activity;
		this.sourceId = sourceId;
	}

	@Override
	protected JSONObject doInBackground( final Void... params )
	{
		try
		{
			return HttpClient.request( this.activity, ApiUrlBuilder.getBaseUrl( this.activity, "" ) + "/utility/ImageThumb." + ApiUrlBuilder.extension + "?SourceID=" + URLEncoder.encode( this.sourceId, "UTF-8" ) + "&ScreenWidth=" + this.activity.getResources( ).getDisplayMetrics( ).widthPixels + ApiUrlBuilder.getCommonParams( this.activity ), 0, false, false );
		}
		catch ( final Exception e )
		{
			this.error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute( final JSONObject answer )
	{
		final PageResult status = answer == null ? null : new PageResult( answer.optJSONObject( "StatusInfo" ) );
		if ( status != null && status.success )
		{
			ImageViewerActivity.getWebView( this.activity ).loadDataWithBaseURL( ApiUrlBuilder.getBaseUrl( this.activity, "" ), answer.optString( "html" ), "text/html", "utf-8", null );
		}
		else
		{
			// When an answer came but its status failed, the server's message shows. When there
			// was no answer, the exception's text shows instead.
			Toast.makeText( this.activity, this.activity.getString( R.string.load_fail ) + ": " + ( status != null ? status.message : String.valueOf( this.error ) ), Toast.LENGTH_LONG ).show( );
		}
	}
}
