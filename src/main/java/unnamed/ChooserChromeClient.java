/*
 * Chrome client for the inner web view that opens a system chooser when a page asks for a file,
 * and shows page alerts and geolocation prompts as dialogs. Each file chooser variant stores the
 * page's callback on the web view as mUploadMessage and starts the chooser with request code 1, so
 * the picked file comes back in the activity's result for that code. The two- and three-argument
 * variants offer images only and replace any stored callback. The one-argument variant accepts any
 * type and opens nothing while a callback is still stored.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3507056.MyApplication;
import cn.zhui.client3507056.MyWebChromeClient;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.InnerWebView;

public final class ChooserChromeClient extends MyWebChromeClient {
	private InnerWebView webView;

	public ChooserChromeClient(InnerWebView webView,WebChromeClient extendedClient) {
		super(extendedClient);
		this.webView = webView;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
	// 扩展浏览器上传文件
	public final void openFileChooser(ValueCallback uploadMsg,String acceptType, String capture) {
		webView.mUploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only image types are offered, whatever acceptType or capture ask for.
        intent.setType("image/*");
        webView.context.startActivityForResult(Intent.createChooser(intent,
                webView.context.getString(R.string.file_chooser)), 1);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
	// 扩展浏览器上传文件
	public final void openFileChooser(ValueCallback uploadMsg,String acceptType) {
		webView.mUploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // acceptType is not consulted here either; the chooser offers images only.
        intent.setType("image/*");
        webView.context.startActivityForResult(Intent.createChooser(intent,
                webView.context.getString(R.string.file_chooser)), 1);
	}

	@Override
	// 扩展浏览器上传文件
	public final void openFileChooser(ValueCallback uploadMsg) {
		// While a callback from an earlier request is still stored, no new chooser opens.
		if (webView.mUploadMessage == null) {
			webView.mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			// Unlike the other two variants, any MIME type is offered.
			intent.setType("*/*");
			webView.context.startActivityForResult(Intent.createChooser(intent,
					webView.context.getString(2131165274)), 1);
		}
	}
	
	
	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// The builder uses the application context from MyApplication, not the web view's
		// activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				MyApplication.context).setTitle(R.string.dialog_title)
				.setMessage(message)
				.setNegativeButton(R.string.alert_dialog_ok,
						new JsAlertCancelListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// The result is cancelled at once, so the page's alert call returns before the dialog's
		// button is pressed; returning true tells the WebView the alert was handled here.
		result.cancel();
		return true;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				MyApplication.context).setTitle(R.string.dialog_title)
				.setMessage(origin)
				.setPositiveButton(R.string.dialog_ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The grant is passed with retain false, so it is not remembered
								// for later requests from this origin.
								callback.invoke(origin, true, false);
							}
						})
				.setNegativeButton(R.string.dialog_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, false, false);
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling the dialog also answers the callback, with a denial.
						callback.invoke(origin, false, false);
					}
				});
		builder.setCancelable(true);
		builder.show();
	}

}
