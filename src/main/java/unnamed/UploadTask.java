/*
 * Background upload of one selected photo. It reads the photo's bytes from the media store by id,
 * sends them with ApiClient.uploadImage, and on the UI thread records the result or shows an
 * alert.
 */
package unnamed;

import android.content.ContentUris;
import android.os.AsyncTask;
import android.provider.MediaStore;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopAlbumView;
import cn.zhui.client3507056.view.WeShopEvaluationView;

/**
 * Uploads one picture chosen for the evaluation. Once the server keeps it, the picture's progress
 * is 100 and its id goes with the evaluation; a failure says why.
 */
final class UploadTask extends AsyncTask<Void, Void, UploadResult>
{
	private final WeShopEvaluationView pageView;

	private final SelectedPhoto pic;

	private Exception error;

	UploadTask( final WeShopEvaluationView pageView, final int index )
	{
		this.pageView = pageView;
		this.pic = WeShopEvaluationView.getImageAdapter( pageView ).getPic( index );
	}

	@Override
	protected UploadResult doInBackground( final Void... params )
	{
		final BaseActivity activity = WeShopEvaluationView.getActivity( this.pageView );
		try
		{
			// pic.id must hold a numeric media store id; otherwise parseLong throws and the error
			// path reports it.
			final byte[ ] picture = WeShopAlbumView.readStream( null, activity.getContentResolver( ).openInputStream( ContentUris.withAppendedId( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong( this.pic.id ) ) ), Integer.MAX_VALUE );
			return ApiClient.uploadImage( activity, picture );
		}
		catch ( final Exception e )
		{
			// The exception is kept for onPostExecute, where a null result means failure.
			this.error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute( final UploadResult result )
	{
		if ( result != null && result.status.success )
		{
			// Progress is set to 100 before the adapter is notified, so the redraw shows the
			// upload as done.
			this.pic.progress = 100;
			WeShopEvaluationView.putUploadResult( this.pageView, this.pic.id, result );
			WeShopEvaluationView.getImageAdapter( this.pageView ).notifyDataSetChanged( );
		}
		else
		{
			// A null result shows the caught exception's text; a refused upload shows the server's
			// message.
			WeShopEvaluationView.showAlert( this.pageView, WeShopEvaluationView.getActivity( this.pageView ), result == null ? String.valueOf( this.error ) : result.status.message );
		}
	}
}
