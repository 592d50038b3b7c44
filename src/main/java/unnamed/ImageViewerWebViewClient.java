/*
 * Web view client for the image viewer. When a page fails, it shows a long toast with the
 * load-failure text followed by the error description. Its page-finished override only calls the
 * default.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3507056.ImageViewerActivity;
import cn.zhui.client3507056.R;

public final class ImageViewerWebViewClient extends WebViewClient {

    private ImageViewerActivity activity;
    public ImageViewerWebViewClient(ImageViewerActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the older four-argument callback, which receives an error code, a description and
     * the failing URL.
     */
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        Toast.makeText(activity, activity.getString(R.string.load_fail) + ": " + description, Toast.LENGTH_LONG).show();
    }

    public final void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
    }

}
