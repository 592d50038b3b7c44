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

    public AroundDetailWebViewClient(WeShopAroundDetailView paramWeShopAroundDetailView) {
        this.view = paramWeShopAroundDetailView;
    }

    @Override
    public final void onReceivedError(WebView webView, int paramInt,
            String description, String paramString2) {

    	// The error description is shown as a toast through the view's UI handler.
    	WeShopAroundDetailView.getUiHandler(this.view).post(new WebErrorToastTask( this, description));
    }

    @Override
    @TargetApi(8)
    public final void onReceivedSslError(WebView paramWebView,
            SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
        // A page with a certificate error is not loaded; the request is cancelled.
        paramSslErrorHandler.cancel();
    }

    @Override
    public final void onPageFinished(WebView paramWebView, String paramString) {
        // Re-enables network images once the page has finished, then syncs cookies before the
        // default handling runs.
        paramWebView.getSettings().setBlockNetworkImage(false);
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(paramWebView, paramString);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView paramWebView,
            String paramString) {
        boolean i = true;
        // handleUrl runs for every url, including ones later loaded in the WebView or handed to
        // another app below.
        UrlActionResult localUrlActionResult = ApiClient.handleUrl( WeShopAroundDetailView.getHostActivity(this.view), paramString);
        // Redirect links are opened in an installed app from one specific package if one is found.
        // Either way, false is returned, so the WebView also loads the url.
        if (paramString.startsWith("http://redirect.simba.taobao.com")) {
            Intent localIntent1 = new Intent("android.intent.action.VIEW", Uri.parse(paramString));
            // 优先交给淘宝客户端打开
            for (ResolveInfo localResolveInfo :
            		WeShopAroundDetailView.getHostActivity(this.view).getPackageManager().queryIntentActivities(localIntent1, 0)) {
                if (localResolveInfo.activityInfo.packageName.equals("com.taobao.taobao")) {
                    localIntent1.setPackage(localResolveInfo.activityInfo.packageName);
                    WeShopAroundDetailView.getHostActivity(this.view).startActivity(localIntent1);
                    break;
                }
            }
            return false;
        }
        // Web urls stay in the WebView; every other url is consumed (true). An ACTIONGROUP value
        // must parse as an integer, or NumberFormatException propagates.
        if (localUrlActionResult.isOrgUrl) {
            super.shouldOverrideUrlLoading(paramWebView, paramString);
            i = false;
        } else if (localUrlActionResult.type == UrlActionType.ACTIONGROUP) {
            int j = Integer.parseInt(localUrlActionResult.index);
            ApiClient.handleUrl(WeShopAroundDetailView.getHostActivity(this.view), "actionitems:" + j);
        }
        return i;
    }

}
