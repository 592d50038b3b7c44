/*
 * Redraws a module page from its loaded data. Non-empty HTML goes into the WebView; otherwise the
 * native content view is shown, tinted, given a background image and filled by the renderer. Both
 * paths end with refreshPage. Since it changes view visibility, it has to run on the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.ModulePageView;

public final class ModulePageContentUpdater implements Runnable {
	private ModulePageView view;

	public ModulePageContentUpdater(ModulePageView view) {
		this.view = view;
	}

	public final void run() {
		// Any non-empty html takes over, and the native fields are then not rendered at all.
		if (!ModulePageView.getData(this.view).html.equals("")) {
			ModulePageView.getContentView(this.view).setVisibility(View.GONE);
			ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
			// The loading flag stays set on this path; ModulePageWebViewClient clears it in
			// onPageFinished.
			ModulePageView.getWebView(this.view).loadDataWithBaseURL(ApiUrlBuilder
					.getBaseUrl(ModulePageView.getActivity(this.view), ""),
					ModulePageView.getData(this.view).html, "text/html", "utf-8", "");
		} else {
			ModulePageView.getWebView(this.view).setVisibility(View.GONE);
			ModulePageView.getContentView(this.view).setVisibility(View.VISIBLE);
			// A color of 0 counts as unset and leaves the view's current background.
			if (ModulePageView.getData(this.view).backgroundColor != 0) {
				ModulePageView.getContentView(this.view).setBackgroundColor(
						ModulePageView.getData(this.view).backgroundColor);
			}
			// A null or empty url skips the background image.
			if (ModulePageView.getData(this.view).url != null
					&& !ModulePageView.getData(this.view).url.equals("")) {
				new TabImageLoader(ModulePageView.getActivity(this.view), ModulePageView.getContentView(this.view),
						ModulePageView.getData(this.view).url).execute();
			}
			ModulePageView.getRenderer(this.view).render(ModulePageView.getData(this.view),
					ModulePageView.getActivity(this.view));
			// The native path clears the loading flag right after rendering.
			ModulePageView.setLoading(this.view, false);
		}
		ModulePageView.refreshPage(this.view);
	}
}
