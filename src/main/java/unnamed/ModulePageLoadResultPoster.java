package unnamed;

import cn.zhui.client3507056.view.ModulePageView;

/**
 * Hands a failed result to showFailure on the handler's thread.
 */
final class ModulePageLoadResultPoster implements Runnable {
	private ModulePageLoader loader;
	private PageResult info;

	ModulePageLoadResultPoster(ModulePageLoader loader, PageResult info) {
		this.loader = loader;
		this.info = info;
	}

	public final void run() {
		this.loader.view.showFailure(ModulePageView.getActivity(this.loader.view), this.info);
	}
}
