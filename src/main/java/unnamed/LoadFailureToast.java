/*
 * Reads the order result from the list view when it runs, not when it is posted, so it shows
 * whatever result the list holds at that moment. That result and its status must be set by then.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3507056.view.MListView;

/**
 * Shows the status message of the current order result as a short toast. It is posted when the
 * load fails.
 */
final class LoadFailureToast implements Runnable {
	private MListLoadTask task;

	LoadFailureToast(MListLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(task.listView),
				MListView.getOrderResult(task.listView).status.message,
				Toast.LENGTH_SHORT).show();
	}
}
