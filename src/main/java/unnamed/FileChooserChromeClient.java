/*
 * Extends MyWebChromeClient to serve file inputs and JavaScript alerts for pages in a
 * ContentShowView. Each openFileChooser variant that starts a chooser first stores the page's
 * ValueCallback in contentView.mUploadMessage and uses request code 1. The result must therefore
 * be delivered to that stored callback by whoever handles the activity result. Alerts appear as a
 * native dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3507056.MyApplication;
import cn.zhui.client3507056.MyWebChromeClient;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.ContentShowView;

public final class FileChooserChromeClient extends MyWebChromeClient {

	private ContentShowView contentView;
		/**
		 * 上传文件时会调用的webchromeclient
		 */
		public FileChooserChromeClient(ContentShowView contentView,
				WebChromeClient webChromeClient) {
			super(webChromeClient);
			this.contentView=contentView;
		}

		@Override
		@SuppressWarnings("rawtypes")
		public final void openFileChooser(ValueCallback uploadMsg,
				String acceptType, String capture) {
			// The three- and two-argument variants overwrite any pending callback and always ask
			// for images only.
			this.contentView.mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			this.contentView.context.startActivityForResult(Intent.createChooser(intent,
					this.contentView.context.getString(R.string.title_btnaddfile_text)), 1);
		}

		@Override
		@SuppressWarnings("rawtypes")
		public final void openFileChooser(ValueCallback uploadMsg,
				String acceptType) {
			this.contentView.mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			this.contentView.context.startActivityForResult(Intent.createChooser(intent,
					this.contentView.context.getString(R.string.title_btnaddfile_text)), 1);
		}

		@Override
		@SuppressWarnings("rawtypes")
		public final void openFileChooser(ValueCallback uploadMsg) {
			// This variant starts a chooser only when no callback is pending, accepts any file
			// type and uses a different title string.
			if (this.contentView.mUploadMessage == null) {
				this.contentView.mUploadMessage = uploadMsg;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("*/*");
				this.contentView.context.startActivityForResult(
						Intent.createChooser(intent,
								this.contentView.context.getString(R.string.title_btnaddfile_text1)), 1);
			}
		}
		@Override
		public final boolean onJsAlert(final WebView webView, final String url,
				final String message, final JsResult result) {

			AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication
					.context);
			builder.setTitle(R.string.title_warning)
					.setMessage(message)
					.setNegativeButton(R.string.btncancel_text,
							new JsAlertCancelListener(this));
			// The dialog can be closed only through its cancel button, which is wired to
			// JsAlertCancelListener.
			builder.setCancelable(false);
			builder.create();
			builder.show();
			// The alert is answered at once and true is returned, so the page's script goes on
			// without waiting for the user to close the dialog.
			result.cancel();
			return true;
		}
	}
