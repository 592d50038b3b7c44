/*
 * Handles a choice in the dialog built from a failed page status. Indexes inside the status's
 * action list run that action, and the entry just past them reloads the page.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3507056.view.CListGridView;

public final class GridItemClickListener implements DialogInterface.OnClickListener {
    private CListGridView view;
    private PageResult info;
    private Context context;
    private CharSequence[] dialogItems;

    public GridItemClickListener(CListGridView gridView, PageResult pageStatus,
            Context dialogContext, CharSequence[] titles) {
        super();
        view = gridView;
        info = pageStatus;
        context = dialogContext;
        dialogItems = titles;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (which >= info.actions.size()) {
            // Example: with 3 actions, choice 3 restarts the load task on a new thread unless
            // retry is disabled for this status.
            if ((which == info.actions.size()) && (!info.retryDisabled)) {
                (new Thread(CListGridView.getLoadTask(view))).start();
            } else {
                CharSequence[] choices = dialogItems;
            }
        } else {
            DialogHelper.handleAction(context,
                    info.actions.get(which),
                    null);
        }

    }
}
