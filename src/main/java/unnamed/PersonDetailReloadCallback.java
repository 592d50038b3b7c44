/*
 * DataCallback that starts a fresh person detail load through startLoad with the page's own
 * activity, unlike the refresh callback, which reuses the stored result.
 */
package unnamed;

import cn.zhui.client3507056.view.PersonDetailPageView;

public final class PersonDetailReloadCallback implements DataCallback {
	private PersonDetailPageView view;

	public PersonDetailReloadCallback(PersonDetailPageView view) {
		this.view = view;
	}

	public final void execute() {
		PersonDetailPageView.startLoad(this.view, PersonDetailPageView.getActivity(this.view));
	}
}
