/*
 * Hooks the web view's download requests to a yes-or-no dialog on the HTML mode activity; the
 * confirm listener keeps the URL, and the cancel listener only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3507056.R;

/**
 * Asks before a download of the HTML mode page goes on in the browser.
 */
final class HtmlDownloadListener implements DownloadListener
{
	private final WebViewSetupRunnable setupRunnable;

	HtmlDownloadListener( final WebViewSetupRunnable setupRunnable )
	{
		this.setupRunnable = setupRunnable;
	}

	@Override
	public final void onDownloadStart( final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength )
	{
		// Only the URL reaches the confirm listener, which opens it with ACTION_VIEW.
		new AlertDialog.Builder( this.setupRunnable.host.activity ).setIcon( R.drawable.zhuiicon48x48 ).setTitle( R.string.dialog_title ).setMessage( R.string.download_ask ).setPositiveButton( R.string.dialog_ok, new DownloadConfirmListener( this, url ) ).setNegativeButton( R.string.dialog_cancel, new DownloadCancelListener( this ) ).show( );
	}
}
