/*
 * Answers a download request from the web view by asking the user to confirm in a dialog;
 * confirming hands the URL to DownloadConfirmListener and cancelling goes to
 * DownloadCancelListener. The web view argument is not stored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3507056.MyApplication;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.InnerWebView;

public final class DownloadStartListener2 implements DownloadListener {

	public DownloadStartListener2(InnerWebView view) {

	}

	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {

		new AlertDialog.Builder(MyApplication.context)
				.setIcon(R.drawable.zhuiicon48x48)
				.setTitle(R.string.dialog_title)
				.setMessage(2131165373)
				.setPositiveButton(R.string.dialog_ok,
						new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.dialog_cancel,
						new DownloadCancelListener(this)).show();

	}

}
