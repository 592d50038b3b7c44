/*
 * Carries a failed person detail status from the loader's thread to the view's handler, where
 * renderResult shows it with the page's activity.
 */
package unnamed;

import cn.zhui.client3507056.view.PersonDetailPageView;

final class PersonDetailLoadResultPoster implements Runnable {
	private PersonDetailLoader loader;
	private PageResult info;

	PersonDetailLoadResultPoster(PersonDetailLoader loader, PageResult info) {
		this.loader = loader;
		this.info = info;
	}

	public final void run() {
		this.loader.view.renderResult(PersonDetailPageView.getActivity(this.loader.view), this.info);
	}
}
