/*
 * Answers a WebView download request with a dialog saying downloads are unsupported. It offers to
 * continue, passing the URL to DownloadConfirmListener, or to cancel through
 * DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3507056.MyApplication;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.ModulePageView;

public final class DownloadStartListener3 implements DownloadListener {
	public DownloadStartListener3(final ModulePageView view) {
	}

	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimeType, long contentLength) {
		// Nothing is downloaded here; only the confirm listener receives the URL.
		new AlertDialog.Builder(MyApplication.context).setIcon(R.drawable.emoji_11)
				.setTitle(R.string.default_alert_header)
				.setMessage(R.string.download_unsupported)
				.setPositiveButton(R.string.continuetodownload,
						new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel, new DownloadCancelListener(
						this)).show();
	}
}
