/*
 * Refreshes the given list view through MListView.refresh when run.
 */
package unnamed;

import cn.zhui.client3507056.view.MListView;

public final class MListReloader implements Runnable {
	private MListView listView;

	public MListReloader(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		MListView.refresh(listView);
	}

}
