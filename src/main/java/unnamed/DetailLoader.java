/*
 * Refresh callback for the detail page that starts up to two background tasks. A cart-count task
 * starts when the page has a count target and the config enables the cart, and a login check
 * starts when the app is not logged in. Each task is stored on the page view before it runs, and
 * both go to the shared thread pool, so they may run side by side.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.zhui.client3507056.MyApplication;
import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class DetailLoader implements Refreshable {
	private WeShopDetailPageView pageView;
	private DetailParams detail;

	public DetailLoader(WeShopDetailPageView pageView, DetailParams detail) {
		this.pageView = pageView;
		this.detail = detail;
	}

	@Override
	public final void refresh() {
		// A null target skips the cart task entirely, so cartEnabled alone does not start it.
		if (WeShopDetailPageView.getCartCountTarget(pageView) != null && detail.config.cartEnabled) {
			WeShopDetailPageView.setCartCountTask(pageView, new CartCountTask(WeShopDetailPageView.getActivity(pageView),
					WeShopDetailPageView.getCartCountTarget(pageView), null, true));
			// From API 11 on, each run goes to the shared thread pool instead of the shared serial
			// executor; older platforms use execute.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getCartCountTask(pageView)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				WeShopDetailPageView.getCartCountTask(pageView).execute();
			}

		}

		// Independent of the cart branch, so both tasks can start in one refresh.
		if (!MyApplication.loggedIn) {
			WeShopDetailPageView.setLoginCheckTask(pageView, new LoginCheckTask(WeShopDetailPageView.getActivity(pageView)));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getLoginCheckTask(pageView)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				WeShopDetailPageView.getLoginCheckTask(pageView).execute();
			}
		}
	}
}
