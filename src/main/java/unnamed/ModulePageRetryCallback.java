/*
 * DataCallback whose execute calls reloadPage on the module page, just as ModulePageReloadCallback
 * does.
 */
package unnamed;

import cn.zhui.client3507056.view.ModulePageView;

public final class ModulePageRetryCallback implements DataCallback {
	private ModulePageView view;

	public ModulePageRetryCallback(ModulePageView view) {
		this.view = view;
	}

	public final void execute() {
		ModulePageView.reloadPage(this.view);
	}
}
