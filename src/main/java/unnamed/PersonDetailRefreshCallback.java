package unnamed;

import cn.zhui.client3507056.view.PersonDetailPageView;

/**
 * Refreshable hook for the person detail page. It passes the view's stored result back to
 * refreshResult, so it shows whatever the last load saved, a failed result included.
 */
public final class PersonDetailRefreshCallback implements Refreshable {
	private PersonDetailPageView view;

	public PersonDetailRefreshCallback(PersonDetailPageView view) {
		this.view = view;
	}

	/**
	 * Shows the last loaded result again, without fetching.
	 */
	public final void refresh() {
		PersonDetailPageView.refreshResult(this.view, PersonDetailPageView.getResult(this.view));
	}
}
