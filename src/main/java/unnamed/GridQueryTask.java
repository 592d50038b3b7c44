/*
 * Fetches one page for the grid view using its request params, page index and page size, and marks
 * the view as loading while it runs. A successful status goes to the view's success path. A failed
 * status or a thrown exception is reported by a task posted to the view's handler.
 */
package unnamed;

import cn.zhui.client3507056.view.CListGridView;

public final class GridQueryTask implements Runnable {
    final CListGridView view;

    public GridQueryTask(CListGridView listgridview) {
        view = listgridview;
    }

    public final void run() {
        CListGridView.setLoading(view, true);
        try {
            CListGridView.setResult(view, ApiClient.loadPage(CListGridView.getActivity(view),
                    CListGridView.getRequestParams(view), "", CListGridView.getPageIndex(view), 0,
                    CListGridView.getPageSize(view)));
            CListGridView.setFirstLoad(view, false);
            if (!CListGridView.getResult(view).status.success) {
                PageResult info = CListGridView.getResult(view).status;
                String text = CListGridView.getResult(view).status.message;
                CListGridView.getHandler(view).post(new GridResultPoster(this, info, text));
            } else {
                CListGridView.onLoadSuccess(view);
            }
        } catch (Exception e) {
            // On an exception, the progress dialog and loading flag are reset here before the
            // error alert is posted.
            CListGridView.getProgressDialog(view).dismiss();
            CListGridView.setLoading(view, false);
            CListGridView.getHandler(view).post(new GridErrorDialogTask(this, e));
        }
    }
}
