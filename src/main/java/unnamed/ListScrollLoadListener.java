/*
 * Starts loading the next page of the list view once the list is scrolled to its last row.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.CListView;

public final class ListScrollLoadListener implements ScrollListener {
    private CListView view;

    public ListScrollLoadListener(CListView listview) {
        view = listview;
    }

    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list must overflow and its last visible row must be the last item. For example,
        // first 15, visible 5 and total 20 passes.
        if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount)) {
            // Recording the first visible index stops repeated callbacks at the same position from
            // starting another load.
            if (firstVisibleItem != CListView.getLastFirstVisible(view)) {
                CListView.setLastFirstVisible(view, firstVisibleItem);
                if (CListView.getCurrentPage(view) < CListView.getPageCount(view)) {
                    if (!CListView.isLoading(view)) {
                        CListView.setReload(view, false);
                        CListView.nextPage(view);
                        CListView.getFooterView(view).setVisibility(View.VISIBLE);
                        new Thread(CListView.getLoadTask(view)).start();
                    }
                }
            }
        }
    }
}
