/*
 * Retry button handler for the person detail error dialog. It runs the page's loader on a new
 * thread, then shows the progress dialog, which the loader dismisses when it finishes.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.PersonDetailPageView;

final class PersonDetailRetryListener implements DialogInterface.OnClickListener {
	private PersonDetailErrorDialog errorDialog;

	PersonDetailRetryListener(PersonDetailErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The loader cleared its loading flag before posting the error dialog, so this run is not
		// skipped.
		new Thread(PersonDetailPageView.getLoader(this.errorDialog.loader.view)).start();
		PersonDetailPageView.getProgressDialog(this.errorDialog.loader.view).show();
	}
}
