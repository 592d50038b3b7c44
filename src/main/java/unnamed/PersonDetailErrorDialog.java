/*
 * Runs on the page's handler when a person detail load throws. It shows the exception's message, a
 * retry button that runs the loader again and a close button that finishes the activity. Any
 * exception while building or showing the dialog is printed and dropped, which leaves the page as
 * it was.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.PersonDetailPageView;

final class PersonDetailErrorDialog implements Runnable {
	final PersonDetailLoader loader;

	private Exception exception;

	PersonDetailErrorDialog(PersonDetailLoader loader, Exception exception) {
		this.loader = loader;
		this.exception = exception;
	}

	public final void run() {
		try {
			new AlertDialog.Builder(PersonDetailPageView.getActivity(this.loader.view))
					.setIcon(R.drawable.emoji_11)
					.setTitle(R.string.default_alert_header)
					.setMessage(this.exception.getMessage())
					.setPositiveButton(R.string.retry,
							new PersonDetailRetryListener(this))
					.setNegativeButton(R.string.close,
							new PersonDetailErrorCancelListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
