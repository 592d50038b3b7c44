/*
 * Chrome client for the HTML screen. It answers the web view's file-chooser hooks by storing the
 * upload callback in HtmlModeActivity and launching a system content picker with request code 1.
 * The picker's result comes back to that activity, which is why the callback is kept there and not
 * in this client. It also shows JavaScript alerts as native dialogs.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3507056.HtmlModeActivity;
import cn.zhui.client3507056.MyWebChromeClient;
import cn.zhui.client3507056.R;

/**
     * 实现上传文件的WebChromeClient
     *
     */
    final class HtmlFileChooserChromeClient extends MyWebChromeClient
    {
        private WebViewSetupRunnable holder;
        HtmlFileChooserChromeClient(WebViewSetupRunnable holder, WebChromeClient client) {
            super(client);
            this.holder = holder;
        }

        @Override
        public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
            // The three-argument and two-argument forms limit the picker to images and always
            // replace any stored callback.
            HtmlModeActivity.setUploadCallback(holder.host.activity, uploadMsg);

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            // Intent.createChooser always shows the app-selection list, even when a default
            // handler exists.
            holder.host.activity.startActivityForResult(Intent.createChooser(intent,holder. host.activity.getString(R.string.select_file)), 1);
        }

        @Override
        public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            HtmlModeActivity.setUploadCallback(holder.host.activity, uploadMsg);

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            holder.host.activity.startActivityForResult(Intent.createChooser(intent, holder.host.activity.getString(R.string.select_file)), 1);
        }

        @Override
        public final void openFileChooser(ValueCallback uploadMsg) {
            // The one-argument form returns early while a callback is already stored, so a second
            // request made before the first result arrives is ignored. This form offers any MIME
            // type and uses a different chooser title.
            if (HtmlModeActivity.getUploadCallback(holder.host.activity) != null)
            {
                return;
            }

            HtmlModeActivity.setUploadCallback(holder.host.activity, uploadMsg);

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            holder.host.activity.startActivityForResult(Intent.createChooser(intent, holder.host.activity.getString(R.string.select_upload_file)), 1);
        }



        @Override
        public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(holder.host.activity)
                    .setTitle(R.string.alert)
                    .setMessage(message)
                    .setNegativeButton(R.string.ok, new JsAlertCancelListener(this));

            // Not cancelable, so only the OK button closes the dialog.
            builder.setCancelable(false);
            builder.create();
            builder.show();
            // result.cancel() runs right after show(), so the script continues without waiting for
            // OK. Returning true tells the web view the alert was handled, and its default dialog
            // is not shown.
            result.cancel();
            return true;
        }
    }
