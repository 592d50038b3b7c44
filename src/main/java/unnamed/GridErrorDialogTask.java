/*
 * Shows an alert with the exception's message when a page query throws. Its retry button reloads
 * through GridErrorRetryListener, and its cancel button closes the activity through
 * GridErrorExitListener.
 */
package unnamed;

import cn.zhui.client3507056.view.CListGridView;

final class GridErrorDialogTask implements Runnable {
    final GridQueryTask task;
    private Exception error;

    GridErrorDialogTask(GridQueryTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        // Any failure to build or show the dialog is swallowed.
        try {
            (new android.app.AlertDialog.Builder(CListGridView.getActivity(task.view)))
                    .setIcon(2130837672).setTitle(2131165224)
                    .setMessage(error.getMessage())
                    .setPositiveButton(2131165223, new GridErrorRetryListener(this))
                    .setNegativeButton(2131165225, new GridErrorExitListener(this)).show();
        } catch (Exception e) {
        }
    }
}
