/*
 * Close button handler for the person detail error dialog. It finishes the activity hosting the
 * person detail page, reaching the page through the dialog's loader, so the user leaves the page
 * that failed to load.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.PersonDetailPageView;

final class PersonDetailErrorCancelListener implements DialogInterface.OnClickListener {
	private PersonDetailErrorDialog errorDialog;

	PersonDetailErrorCancelListener(PersonDetailErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}

	public final void onClick(DialogInterface dialog, int which) {
		PersonDetailPageView.getActivity(this.errorDialog.loader.view).finish();
	}
}
