/*
 * Refreshable hook that asks the module page to redraw through refreshPage; it fetches nothing
 * itself.
 */
package unnamed;

import cn.zhui.client3507056.view.ModulePageView;

public final class ModulePageRefreshCallback implements Refreshable {
	private ModulePageView view;

	public ModulePageRefreshCallback(ModulePageView view) {
		this.view = view;
	}

	public final void refresh() {
		ModulePageView.refreshPage(this.view);
	}
}
