/*
 * Shows the message of an exception caught in MListLoadTask as a short toast; the task posts it to
 * the list view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3507056.view.MListView;

final class LoadErrorToast implements Runnable {
	private MListLoadTask task;
	private Exception error;

	LoadErrorToast(MListLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(task.listView), error.getMessage(),
				Toast.LENGTH_SHORT).show();
	}
}
