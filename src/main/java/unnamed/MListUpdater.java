/*
 * Calls MListView.refresh on the given list view when run.
 */
package unnamed;

import cn.zhui.client3507056.view.MListView;

public final class MListUpdater implements Runnable {
	private MListView listView;

	public MListUpdater(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		MListView.refresh(listView);
	}

}
