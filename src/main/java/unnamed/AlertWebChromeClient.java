/*
 * Shows a page's JavaScript alert as a native dialog with the default header, the script's message
 * and a close button handled by AlertJsCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3507056.MyApplication;
import cn.zhui.client3507056.MyWebChromeClient;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopAroundDetailView;

public final class AlertWebChromeClient extends MyWebChromeClient {
	public AlertWebChromeClient(WeShopAroundDetailView view, WebChromeClient base) {
		super(base);
	}

	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MyApplication.context)
				.setTitle(R.string.default_alert_header).setMessage(message)
				.setNegativeButton(R.string.close, new AlertJsCancelListener(
						this));
		dialogBuilder.setCancelable(true);
		dialogBuilder.create();
		dialogBuilder.show();
		// The JsResult is cancelled at once, not when the dialog closes, so the script goes on
		// while the dialog is still up. Returning true tells the WebView the alert was handled.
		result.cancel();
		return true;
	}
}
