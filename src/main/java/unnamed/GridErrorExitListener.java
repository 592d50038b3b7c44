/*
 * Closes the grid view's activity when the cancel button of the query error alert is pressed,
 * reaching the view through the error task's query task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.CListGridView;

final class GridErrorExitListener implements DialogInterface.OnClickListener {
    private GridErrorDialogTask errorTask;

    GridErrorExitListener(GridErrorDialogTask task) {
        errorTask = task;
    }

    public final void onClick(DialogInterface dialog, int which) {
        CListGridView.getActivity(errorTask.task.view).finish();
    }
}
