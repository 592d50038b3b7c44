/*
 * Close button handler for the module page's load-error dialog. It finishes the activity hosting
 * that page, reaching the page through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.ModulePageView;

final class ErrorDialogCancelListener implements DialogInterface.OnClickListener {
	private ModulePageErrorDialog errorDialog;

	ErrorDialogCancelListener(ModulePageErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}

	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getActivity(this.errorDialog.loader.view).finish();
	}
}
