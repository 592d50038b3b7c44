package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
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
		// Any certificate error cancels the request.
		handler.cancel();
	}

	public final void onPageFinished(WebView view, String url) {
		ApiClient.log("ZhuiDebug", "onPageFinished");
		super.onPageFinished(view, url);
		// Images are re-enabled once the page has finished. Only then is the WebView made visible
		// and the loading flag cleared.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.setVisibility(0);
		ModulePageView.setLoading(this.view, false);
		// Flushes cookies set by the page to persistent storage.
		CookieSyncManager.getInstance().sync();
	}

	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// mailto, geo and tel links go to the system through ACTION_VIEW.
		if (!url.startsWith("mailto:") && !url.startsWith("geo:")
				&& !url.startsWith("tel:")) {
			UrlActionResult result = ApiClient.resolveUrl(ModulePageView.getActivity(this.view),
					url);
			// A handled URL returns false, so the WebView loads it itself.
			if (result.handled) {
				super.shouldOverrideUrlLoading(webView, url);
				return false;
			} else if (result.actionType == UrlActionType.ACTIONGROUP) {
				// actionValue must be a whole number or parseInt throws. It is then resolved again
				// as "actionitems:<n>".
				int tag = Integer.parseInt(result.actionValue);
				ApiClient.resolveUrl(ModulePageView.getActivity(this.view),
						"actionitems:" + tag);
			}
			// Every other URL is kept out of the WebView.
			return true;
		}
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
		ModulePageView.getActivity(this.view).startActivity(intent);
		return true;
	}
}
