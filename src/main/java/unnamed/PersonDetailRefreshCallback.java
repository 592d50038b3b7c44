package unnamed;

import cn.zhui.client3507056.view.PersonDetailPageView;

public final class PersonDetailRefreshCallback implements Refreshable {
	private PersonDetailPageView view;

	public PersonDetailRefreshCallback(PersonDetailPageView view) {
		this.view = view;
	}

	/**
	 * Hands the last loaded result to the activity again, without fetching.
	 */
	public final void refresh() {
		PersonDetailPageView.getActivity(this.view).refreshResult(PersonDetailPageView.getResult(this.view));
	}
}
