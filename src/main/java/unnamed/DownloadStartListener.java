/*
 * Catches a download started in a content view's WebView and shows a confirm dialog instead of
 * downloading. The confirm listener receives this object and the download URL; the cancel listener
 * receives only this object.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3507056.MyApplication;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.ContentShowView;

public final class DownloadStartListener implements DownloadListener {
	private ContentShowView view;

	public DownloadStartListener(ContentShowView contentshowview) {
		super();
		view = contentshowview;
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent, String contentDisposition,String mimetype, long contentLength) {
		(new AlertDialog.Builder(MyApplication.context))
				.setIcon(R.drawable.msg)
				.setTitle(R.string.connect_err)
				.setMessage(view.context.getString(R.string.connect_app))
				.setPositiveButton(R.string.connect_confirm,
					new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.connect_cancel,
					new DownloadCancelListener(this)).show();
	}
}
