/*
 * Loads a module page on a background thread. It fetches the page for the view's URL and params
 * and stores the result on the view, then either shows the page or posts a failed status to
 * showFailure through the handler. A thrown exception posts ModulePageErrorDialog on the error
 * handler instead. The load is skipped while the view's loading flag is set.
 */
package unnamed;

import cn.zhui.client3507056.view.ModulePageView;

public final class ModulePageLoader implements Runnable {
	final ModulePageView view;

	public ModulePageLoader(ModulePageView view) {
		this.view = view;
	}

	public final void run() {
		try {
			if (!ModulePageView.isLoading(this.view)) {
				ModulePageView.setLoading(this.view, true);
				// The result is stored before its status is checked, so a failed result also
				// replaces the previous data.
				ModulePageView.setPageResult(this.view, ApiClient.fetchPage(
						ModulePageView.getActivity(this.view), ModulePageView.getPageUrl(this.view),
						ModulePageView.getParams(this.view)));
				if (!ModulePageView.getData(this.view).status.success) {
					PageResult result = ModulePageView.getData(this.view).status;
					// A failed status clears the flag, so that its retry can load again.
					ModulePageView.setLoading(this.view, false);
					ModulePageView.getProgressDialog(this.view).dismiss();
					ModulePageView.getHandler(this.view).post(
							new ModulePageLoadResultPoster(this, result));
				} else {
					// The flag is left set on success. In the shown code, ModulePageContentUpdater
					// or the WebView client's onPageFinished clears it.
					ModulePageView.showPage(this.view);
					ModulePageView.getProgressDialog(this.view).dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The flag is cleared before the error dialog is posted, so its retry can start a
			// fresh load.
			ModulePageView.setLoading(this.view, false);
			ModulePageView.getProgressDialog(this.view).dismiss();
			ModulePageView.getErrorHandler(this.view).post(
					new ModulePageErrorDialog(this, e));
		}
	}
}
