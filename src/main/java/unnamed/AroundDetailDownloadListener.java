/*
 * Intercepts WebView download requests and, instead of downloading, shows a confirm dialog whose
 * positive button is bound to the requested URL.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3507056.MyApplication;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopAroundDetailView;

/**
 * Around 详细下载监听
 * 
 * @title AroundDetailDownloadListener
 */
public final class AroundDetailDownloadListener implements DownloadListener {

    public AroundDetailDownloadListener(WeShopAroundDetailView detailView) {
    }

    /**
     * 下载动作
     */
    @Override
    public final void onDownloadStart(String downloadUrl, String userAgent,
            String contentDisposition, String mimeType, long contentLength) {

        // The dialog is built on MyApplication.context. Only the URL reaches the confirm listener;
        // user agent, disposition, MIME type and length are ignored.
        new AlertDialog.Builder(MyApplication.context)
                .setIcon(R.drawable.button_video)
                .setTitle(R.string.tip)
                .setMessage(R.string.video_play)
                .setPositiveButton(R.string.play, new DownloadConfirmListener(this, downloadUrl))
                .setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
    }

}
