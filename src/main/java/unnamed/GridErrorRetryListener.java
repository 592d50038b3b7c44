/*
 * Handles the retry button of the query error alert by showing the view's progress dialog again
 * and running the view's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.CListGridView;

final class GridErrorRetryListener implements DialogInterface.OnClickListener {
    private GridErrorDialogTask errorTask;

    GridErrorRetryListener(GridErrorDialogTask task) {
        errorTask = task;
    }

    public final void onClick(DialogInterface dialog, int which) {
        CListGridView.getProgressDialog(errorTask.task.view).show();
        (new Thread(CListGridView.getLoadTask(errorTask.task.view))).start();
    }
}
