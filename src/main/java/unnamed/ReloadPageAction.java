/*
 * DataCallback that reloads the content view's web view when executed.
 */
package unnamed;

import cn.zhui.client3507056.view.ContentShowView;

public final class ReloadPageAction implements DataCallback {
	private ContentShowView view;

	public ReloadPageAction(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void execute() {
		view.webView.reload();
	}

}
