/*
 * Loads the content view's generated HTML into its web view with network images blocked; any
 * exception is caught and dropped.
 */
package unnamed;

import cn.zhui.client3507056.view.ContentShowView;

public final class LoadDataRunnable implements Runnable {
	private ContentShowView view;

	public LoadDataRunnable(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// Blocking images first lets the page text load before images are fetched.
			view.webView.getSettings().setBlockNetworkImage(true);
			ApiClient.log("ZhuiDebug", "ReadyLoadData");
			view.webView.loadDataWithBaseURL("",
					view.getHtml(), "text/html",
					"utf-8", "");
			 ApiClient.log("ZhuiDebug", "StartLoadData");
		} catch (Exception e) {

		}

	}

}
