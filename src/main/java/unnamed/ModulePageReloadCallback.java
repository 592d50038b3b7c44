/*
 * DataCallback that reloads the module page through reloadPage, just as ModulePageRetryCallback
 * does.
 */
package unnamed;

import cn.zhui.client3507056.view.ModulePageView;

public final class ModulePageReloadCallback implements DataCallback {
	private ModulePageView view;

	public ModulePageReloadCallback(ModulePageView view) {
		this.view = view;
	}

	public final void execute() {
		ModulePageView.reloadPage(this.view);
	}
}
