/*
 * Drives the detail page's WebView: load errors become a toast posted to the view's UI handler,
 * certificate errors cancel the load, and a finished page re-enables network images and syncs
 * cookies. Navigation is routed through ApiClient.handleUrl, whose result decides whether the
 * WebView loads the URL itself.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3507056.view.WeShopAroundDetailView;

/**
 * Around 详细网页客户端
 * 
 * @title AroundDetailWebViewClient
 */
public final class AroundDetailWebViewClient extends WebViewClient {

    final WeShopAroundDetailView view;

    public AroundDetailWebViewClient(WeShopAroundDetailView detailView) {
        this.view = detailView;
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode,
            String description, String failingUrl) {

    	WeShopAroundDetailView.getUiHandler(this.view).post(new WebErrorToastTask( this, description));
    }

    @Override
    @TargetApi(8)
    public final void onReceivedSslError(WebView webView,
            SslErrorHandler sslHandler, SslError sslError) {
        // Cancelling means a page with a certificate error is never shown.
        sslHandler.cancel();
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        webView.getSettings().setBlockNetworkImage(false);
        // Writes the session's cookies to persistent storage so later requests see them.
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(webView, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView,
            String url) {
        boolean handled = true;
        // handleUrl runs for every URL, even the redirect handled below, where its result goes
        // unused.
        UrlActionResult urlAction = ApiClient.handleUrl( WeShopAroundDetailView.getHostActivity(this.view), url);
        if (url.startsWith("http://redirect.simba.taobao.com")) {
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // 优先交给淘宝客户端打开
            for (ResolveInfo resolveInfo :
            		WeShopAroundDetailView.getHostActivity(this.view).getPackageManager().queryIntentActivities(viewIntent, 0)) {
                if (resolveInfo.activityInfo.packageName.equals("com.taobao.taobao")) {
                    viewIntent.setPackage(resolveInfo.activityInfo.packageName);
                    WeShopAroundDetailView.getHostActivity(this.view).startActivity(viewIntent);
                    break;
                }
            }
            // Returning false lets the WebView load the redirect too, whether or not a matching
            // app was started.
            return false;
        }
        if (urlAction.isOrgUrl) {
            super.shouldOverrideUrlLoading(webView, url);
            handled = false;
        } else if (urlAction.type == UrlActionType.ACTIONGROUP) {
            // A group index such as "3" is dispatched again as "actionitems:3"; a non-numeric
            // index throws NumberFormatException. Other action types just return true, so the
            // WebView does not load them.
            int groupIndex = Integer.parseInt(urlAction.index);
            ApiClient.handleUrl(WeShopAroundDetailView.getHostActivity(this.view), "actionitems:" + groupIndex);
        }
        return handled;
    }

}
