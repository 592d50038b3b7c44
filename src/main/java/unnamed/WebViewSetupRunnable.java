/*
 * Prepares HtmlModeActivity's web page. It resets the title and current URL from the page config,
 * registers the control-bar views with the activity, wires or hides the controls, configures the
 * WebView and loads the URL. Every listener it attaches receives this runnable and reaches the
 * activity through the host field, which is how the exit dialogs find the activity to set its
 * result. Because it changes views, it must run on the UI thread after the activity's content view
 * is set.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3507056.HtmlModeActivity;
import cn.zhui.client3507056.JavascriptInterface;
import cn.zhui.client3507056.R;

final class WebViewSetupRunnable implements Runnable {
    final HtmlModeHolder host;

    WebViewSetupRunnable(HtmlModeHolder holder) {
        this.host = holder;
    }

    @Override
    public final void run() {
        final HtmlModeHolder holder = this.host;
        holder.activity.pageTitle = "";
        // currentUrl starts as the configured URL, and that value is what gets loaded and logged
        // at the end.
        holder.activity.currentUrl = holder.activity.pageConfig.url;
        // These setters store views on the activity. The getters below and the attached listeners
        // read them back, so the setters must run first.
        HtmlModeActivity.setProgressWrapper(holder.activity, (LinearLayout) holder.activity.findViewById(R.id.progress_wrapper));
        HtmlModeActivity.setRefreshButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.control_refresh));
        HtmlModeActivity.setStopButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.control_stop));
        HtmlModeActivity.setWebControlBar(holder.activity, (ImageView) holder.activity.findViewById(R.id.web_control_bar));
        HtmlModeActivity.setBackButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.control_back));
        HtmlModeActivity.setForwardButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.control_forward));
        HtmlModeActivity.setRestoreButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.control_show));
        HtmlModeActivity.getLoadingView(holder.activity).setVisibility(View.GONE);
        // With showControls off, no click or touch listener is attached, and the stop, restore and
        // control-bar views are hidden. The back, forward and refresh views stay as they are laid
        // out.
        if (holder.activity.pageConfig.showControls) {
            HtmlModeActivity.getBackButton(holder.activity).setOnClickListener(new HtmlBackClickListener(this));
            HtmlModeActivity.getForwardButton(holder.activity).setOnClickListener(new HtmlForwardClickListener(this));
            HtmlModeActivity.getRefreshButton(holder.activity).setOnClickListener(new HtmlRefreshClickListener(this));
            HtmlModeActivity.getStopButton(holder.activity).setOnClickListener(new HtmlStopClickListener(this));
            HtmlModeActivity.getBackButton(holder.activity).setOnTouchListener(new HtmlDragTouchListener(this));
            HtmlModeActivity.getRestoreButton(holder.activity).setOnTouchListener(new HtmlSwipeTouchListener(this));
        } else {
            HtmlModeActivity.getStopButton(holder.activity).setVisibility(View.GONE);
            HtmlModeActivity.getRestoreButton(holder.activity).setVisibility(View.GONE);
            HtmlModeActivity.getWebControlBar(holder.activity).setVisibility(View.GONE);
        }
        holder.activity.webView = (WebView) holder.activity.findViewById(R.id.webview);
        holder.activity.webView.getSettings().setJavaScriptEnabled(true);
        holder.activity.webView.getSettings().setSaveFormData(false);
        holder.activity.webView.getSettings().setSavePassword(false);
        holder.activity.webView.getSettings().setSupportZoom(false);
        holder.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        holder.activity.webView.requestFocus(View.FOCUS_DOWN);
        holder.activity.webView.getSettings().setDatabaseEnabled(true);
        holder.activity.webView.getSettings().setDomStorageEnabled(true);
        // The chrome client wraps a plain WebChromeClient and also receives this runnable.
        holder.activity.webView.setWebChromeClient(new HtmlFileChooserChromeClient(this, new WebChromeClient()));
        holder.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
        holder.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
        holder.activity.webView.getSettings().setSupportMultipleWindows(false);
        holder.activity.webView.getSettings().setUseWideViewPort(true);
        holder.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        holder.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts can call JavascriptInterface methods through the window object zhuievent.
        // This relies on JavaScript being enabled above.
        holder.activity.webView.addJavascriptInterface(new JavascriptInterface(holder.activity), "zhuievent");
        holder.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
        // Images from the network are blocked for this load unless setBlockNetworkImage(false) is
        // called later.
        holder.activity.webView.getSettings().setBlockNetworkImage(true);
        holder.activity.webView.loadUrl(holder.activity.currentUrl);
        // The loaded URL is written to the log under the ZhuiDebug tag.
        ApiClient.log("ZhuiDebug", holder.activity.currentUrl);
    }
}
