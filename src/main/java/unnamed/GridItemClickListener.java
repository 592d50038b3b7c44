package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3507056.view.CListGridView;

/**
 * Maps choices of the failure dialog onto the status actions, with an optional retry choice after
 * them.
 */
public final class GridItemClickListener implements DialogInterface.OnClickListener {
    private CListGridView view;
    private PageResult info;
    private Context context;
    private CharSequence[] sequences;

    public GridItemClickListener(CListGridView view2, PageResult info2,
            Context context2, CharSequence[] sequences2) {
        super();
        view = view2;
        info = info2;
        context = context2;
        sequences = sequences2;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Indices below actions.size() are actions. The index equal to it is retry, unless retry
        // is disabled; any other index does nothing.
        if (which >= info.actions.size()) {
            if ((which == info.actions.size()) && (!info.retryDisabled)) {
                (new Thread(CListGridView.getLoadTask(view))).start();
            } else {
                CharSequence[] choices = sequences;
            }
        } else {
            DialogHelper.handleAction(context,
                    (ActionItem) info.actions.get(which),
                    null);
        }

    }
}
