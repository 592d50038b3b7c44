/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the comment list view
 * passed to it is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeShopCommentListView;

public final class CommentDialogDismissListener implements DialogInterface.OnClickListener {
    public CommentDialogDismissListener(WeShopCommentListView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
