/*
 * Chrome client that passes the web view's load progress to the image viewer activity's window
 * progress bar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3507056.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient {
    private ImageViewerActivity activity;
    public ImageViewerChromeClient(ImageViewerActivity activity) {
        this.activity = activity;
    }

    /**
     * WebView reports progress from 0 to 100, while Activity.setProgress expects 0 to 10000, hence
     * the factor of 100; for example, 45 becomes 4500.
     */
    public final void onProgressChanged(WebView view, int progress)
    {
        // 更新进度条
        activity.setProgress(progress * 100);
    }
}
