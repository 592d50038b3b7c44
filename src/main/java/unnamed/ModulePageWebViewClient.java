/*
 * WebView client for module pages. It logs page start and finish and cancels the load on any SSL
 * error. When a page finishes it lets images load and clears the page's loading flag. mailto, geo
 * and tel links open through a system VIEW intent; other URLs are sorted by ApiClient.handleUrl
 * and either loaded normally or run as page actions.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3507056.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {
	private ModulePageView view;

	public ModulePageWebViewClient(ModulePageView view) {
		this.view = view;
	}

	public final void onPageStarted(WebView view, String url, Bitmap icon) {
		ApiClient.log("ZhuiDebug", "onPageStarted:" + url);
	}

	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		// Every SSL error cancels the load; no page goes on past one.
		handler.cancel();
	}

	public final void onPageFinished(WebView view, String url) {
		ApiClient.log("ZhuiDebug", "onPageFinished");
		super.onPageFinished(view, url);
		// Image loading is turned back on once the page has finished.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		// The WebView becomes visible and the loading flag clears only here, which ends the HTML
		// path started in ModulePageContentUpdater.
		view.setVisibility(View.VISIBLE);
		ModulePageView.setLoading(this.view, false);
		// Writes the WebView's cookies to storage after each finished page.
		CookieSyncManager.getInstance().sync();
	}

	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// A URL with any of these three schemes skips straight to the VIEW intent at the bottom.
		if (!url.startsWith("mailto:") && !url.startsWith("geo:")
				&& !url.startsWith("tel:")) {
			UrlActionResult result = ApiClient.handleUrl(ModulePageView.getActivity(this.view),
					url);
			// Returning false lets the WebView load the URL itself.
			if (result.isOrgUrl) {
				super.shouldOverrideUrlLoading(webView, url);
				return false;
			} else if (result.type == UrlActionType.ACTIONGROUP) {
				// index must be a whole number or parseInt throws. It is then resolved again
				// as "actionitems:<n>".
				int groupIndex = Integer.parseInt(result.index);
				// For example, a group with index "3" is looked up again as "actionitems:3", and
				// the check below uses that second result.
				result = ApiClient.handleUrl(ModulePageView.getActivity(this.view),
						"actionitems:" + groupIndex);
			}
			// An action link runs the page's ActionItem of that index; others are ignored.
			if (result.type == UrlActionType.ACTION
					&& ModulePageView.getData(this.view).actionItems.size() > Integer.parseInt(result.index)) {
				DialogHelper.handleAction(ModulePageView.getActivity(this.view),
						ModulePageView.getData(this.view).actionItems.get(Integer.parseInt(result.index)), null);
			}
			// Returning true keeps the WebView from navigating, whether or not an action ran.
			return true;
		}
		// The system picks whichever app handles VIEW for this URI.
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
		ModulePageView.getActivity(this.view).startActivity(intent);
		return true;
	}
}
