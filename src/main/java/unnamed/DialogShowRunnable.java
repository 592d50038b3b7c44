/*
 * Builds and shows an alert dialog from a prepared builder when run, so showing can be deferred by
 * posting this runnable; the view argument is not kept.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3507056.view.ContentShowView;

public final class DialogShowRunnable implements Runnable {

	private AlertDialog.Builder builder;

	public DialogShowRunnable(ContentShowView view, AlertDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public final void run() {
		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
