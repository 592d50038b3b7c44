/*
 * Retry button handler for the module page's load-error dialog. It shows the page's progress
 * dialog again, then runs the page's loader on a new thread, whose load paths dismiss that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.ModulePageView;

final class ErrorDialogRetryListener implements DialogInterface.OnClickListener {
	private ModulePageErrorDialog errorDialog;

	ErrorDialogRetryListener(ModulePageErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}

	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getProgressDialog(this.errorDialog.loader.view).show();
		new Thread(ModulePageView.getLoader(this.errorDialog.loader.view)).start();
	}
}
