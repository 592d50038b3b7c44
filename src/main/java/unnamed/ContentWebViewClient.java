/*
 * Drives a content view's WebView. It routes each clicked URL through ApiClient.handleUrl and
 * keeps the view's own back and forward stacks and forward icon in step with navigation. It also
 * posts load errors to the view's handler and cancels every certificate error.
 * shouldOverrideUrlLoading sets the view's IsOrgURL flag, which doUpdateVisitedHistory then reads
 * to decide whether a visited page joins historyback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient {
	final ContentShowView view;

	private ContentData data;

	public ContentWebViewClient(ContentShowView contentshowview,
			ContentData contentdata) {
		super();
		view = contentshowview;
		data = contentdata;
	}

	@Override
	public final void onReceivedSslError(WebView webview,
			SslErrorHandler sslerrorhandler, SslError sslerror) {
		// Reject pages whose certificate fails validation
		sslerrorhandler.cancel();
	}

	@Override
	public final void onReceivedError(WebView webview, int errorCode, String description,
			String failingUrl) {
		// The error is posted to the handler of the view so the UI change happens on its thread.
		view.mHandler.post(new ReceivedErrorRunnable(this, description));
	}

	@Override
	public final void onPageStarted(WebView webview, String pageUrl, Bitmap bitmap) {
		ApiClient.log("ZhuiDebug", "onPageStarted:" + pageUrl);
	}

	@Override
	public final void doUpdateVisitedHistory(WebView webview, String pageUrl, boolean isReload) {
		// A reload leaves the history alone. Any other visit clears the forward stack, because a
		// new page makes the old forward steps void.
		if(!isReload) {
			view.historyforward.clear();
			// A page is pushed unless it both contains Jump.aspx? and starts with the base URL, so
			// those Jump.aspx pages stay out of the back stack.
			if(view.IsOrgURL
					&& (pageUrl.indexOf("Jump.aspx?") < 0 || !pageUrl.startsWith(ApiUrlBuilder.getBaseUrl(
							webview.getContext(), "")))) {
				view.historyback.push(new HistoryEntry(pageUrl, false, true));
				return;
			}
		}
	}

	@Override
	public final void onPageFinished(WebView webview, String pageUrl) {
		ApiClient.log("ZhuiDebug", "onPageFinished");
		// Image loading is turned on once the page finishes, whatever was set before the load.
		webview.getSettings().setBlockNetworkImage(false);
		webview.getSettings().setLoadsImagesAutomatically(true);
		// One forward icon is shown when a forward step exists in the view's stack or in the
		// WebView's own history, and the other icon otherwise.
		if(view.historyforward.size() > 1 || view.webView.canGoForward())
			view.forward.setImageResource(R.drawable.nextfilp_xml);
		else
			view.forward.setImageResource(R.drawable.nextfilp_enabled_xml);
		super.onPageFinished(webview, pageUrl);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String pageUrl) {
		UrlActionResult urlactionresult;
		urlactionresult = ApiClient.handleUrl(view.context, pageUrl);
		view.IsOrgURL = urlactionresult.isOrgUrl;
		// A reload updates url and NavID only when they are non-empty, then loads content on a new
		// thread. Returning true keeps WebView from loading pageUrl itself.
		if (urlactionresult.reloadPage) {
			if (!urlactionresult.url.equals("")) {
				view.url = urlactionresult.url;
			}
			if (!urlactionresult.navId.equals("")) {
				view.NavID = urlactionresult.navId;
			}
			(new Thread(view.loadContent)).start();
			view.mHandler.post(new PageLoadingRunnable(this));
			return true;
		}
		if (urlactionresult.type == UrlActionType.ACTIONGROUP) {
			// A non-numeric index makes parseInt throw a NumberFormatException out of this method.
			int groupIndex = Integer.parseInt(urlactionresult.index);
			// Parsed again as an actionitems: URL, which the ACTION branch runs.
			urlactionresult = ApiClient.handleUrl(view.context, (new StringBuilder(
					"actionitems:")).append(groupIndex).toString());
		}
		if(urlactionresult.type == UrlActionType.ACTION) {
			// An index past the end of actionItems runs nothing, but returning true still keeps
			// WebView from loading the URL.
			if(data.actionItems.size() > Integer.parseInt(urlactionresult.index)) {
				ActionItem actionitem = data.actionItems.get(Integer.parseInt(urlactionresult.index));
				DialogHelper.handleAction(view.context, actionitem, null);
			}
			return true;
		}
		// Only URLs that handleUrl marks as plain pages are left to WebView, by returning false;
		// every other URL is swallowed by returning true.
		if (urlactionresult.isOrgUrl) {
			super.shouldOverrideUrlLoading(webview, pageUrl);
			return false;
		}
		return true;
	}

}
