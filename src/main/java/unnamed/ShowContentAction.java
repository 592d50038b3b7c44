/*
 * Refreshable that passes the view's latest loaded content info to the activity's onPageLoaded.
 */
package unnamed;

import cn.zhui.client3507056.view.ContentShowView;

public final class ShowContentAction implements Refreshable {
	private ContentShowView view;

	public ShowContentAction(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void refresh() {
		view.context.onPageLoaded(view.contentshowInfo);
	}

}
