/*
 * Web view client for the inner web view that records visited URLs in its back history, posts UI
 * work for load errors and finished pages to the view's handler, and routes link clicks through
 * ApiClient.handleUrl. Links marked as original URLs load in the web view, action groups trigger a
 * follow-up handleUrl call, and other links are treated as handled. Links to one redirect host are
 * also opened in a particular installed app when it is present.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import cn.zhui.client3507056.view.InnerWebView;

public final class InnerWebViewClient extends WebViewClient {
    final InnerWebView innerView;

    public InnerWebViewClient(InnerWebView innerView) {
        this.innerView = innerView;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        // The error is handed to the handler rather than shown from this callback.
        innerView.mHandler.post(new ReceivedErrorRunnable(this, description));
    }

    // 拒绝证书无效的SSL连接
    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    public final void onReceivedSslError(WebView view,
            SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url,
            boolean isReload) {
        // A URL is skipped only when it both contains the jump page marker and starts with the
        // base URL, so jump pages on the service's own base stay out of the back history.
        if (url.indexOf("Jump.aspx?") < 0
                || !url.startsWith(ApiUrlBuilder
                        .getBaseUrl(view.getContext(), ""))) {
            innerView.historyback.push(new HistoryEntry(url, false, true));
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // LoadDataRunnable blocks network images before loading; unblocking here lets them load
        // once the page is done.
        view.getSettings().setBlockNetworkImage(false);
        innerView.OrgTitle = view.getTitle();
        // A null title becomes an empty string, so later readers of OrgTitle need no null check.
        if(innerView.OrgTitle==null){
        	innerView.OrgTitle="";
        }
        innerView.mHandler.post(new PageFinishedRunnable(this));

        CookieSyncManager.getInstance().sync();
        super.onPageFinished(view, url);
    }
    
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
	// handleUrl runs for every URL, including the redirect host handled just below.
	UrlActionResult urlResult = ApiClient.handleUrl(innerView.context, url);
	if(url.startsWith("http://redirect.simba.taobao.com")){
		final Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
		final PackageManager packageManager = innerView.context.getPackageManager();
		final List<ResolveInfo> list = packageManager.queryIntentActivities(
		intent, 0);
		for(int i=0;i<list.size();i++){
			if(list.get(i).activityInfo.packageName .equals("com.taobao.taobao")){
				intent.setPackage(list.get(i).activityInfo.packageName);
				innerView.context.startActivity(intent);
				break;
			}
		}
		// Returning false lets the web view load the URL as well, whether or not the app was
		// launched.
		return false;
	}
	boolean overridden = true;
	if(urlResult.isOrgUrl==true){
		super.shouldOverrideUrlLoading(view, url);
		overridden=false;
	}else if(urlResult.type==UrlActionType.ACTIONGROUP){
		// index must be a decimal string; parseInt throws NumberFormatException otherwise.
		int id = Integer.parseInt(urlResult.index);
		ApiClient.handleUrl(innerView.context, "actionitems:"+id);
	}
	return overridden;
  }
}
