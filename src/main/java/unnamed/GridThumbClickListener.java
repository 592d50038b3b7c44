/*
 * Switches the grid to the tapped thumbnail's category. It resets to page 1, sets the request's
 * category id and flags the next load to clear the stored lists. It then shows the progress dialog
 * and starts the load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.CListGridView;

final class GridThumbClickListener implements View.OnClickListener {
    private GridThumbAdapter adapter;
    private ImageItem item;

    GridThumbClickListener(GridThumbAdapter adapter, ImageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View clicked) {
        CListGridView.setPageIndex(adapter.view, 1);
        CListGridView.getRequestParams(adapter.view).categoryId = item.id;
        CListGridView.setClearOnLoad(adapter.view, true);
        CListGridView.getProgressDialog(adapter.view).show();
        (new Thread(CListGridView.getLoadTask(adapter.view))).start();
    }
}
