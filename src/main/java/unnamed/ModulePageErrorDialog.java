/*
 * Runs on the error handler when a module page load throws. It shows the exception's message, a
 * retry button wired to ErrorDialogRetryListener and a second button wired to
 * ErrorDialogCancelListener, which finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.ModulePageView;

final class ModulePageErrorDialog implements Runnable {
	/**
	 * Both listeners reach the page view through this loader.
	 */
	final ModulePageLoader loader;

	private Exception exception;

	ModulePageErrorDialog(ModulePageLoader loader, Exception exception) {
		this.loader = loader;
		this.exception = exception;
	}

	public final void run() {
		new AlertDialog.Builder(ModulePageView.getActivity(this.loader.view))
				.setIcon(R.drawable.emoji_11)
				.setTitle(R.string.default_alert_header)
				.setMessage(this.exception.getMessage())
				.setPositiveButton(R.string.retry,
						new ErrorDialogRetryListener(this))
				.setNegativeButton(2131165275,
						new ErrorDialogCancelListener(this)).show();
	}
}
