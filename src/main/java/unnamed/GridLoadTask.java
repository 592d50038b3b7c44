/*
 * Merges a loaded page into the grid view. It can first empty the stored lists, then records
 * paging info and appends the page's grid items, or its image items when there are no grid items.
 * It then attaches or refreshes the matching adapter. It ends by clearing the loading flag,
 * reporting the result to the activity and dismissing the progress dialog.
 */
package unnamed;

import cn.zhui.client3507056.view.CListGridView;

import java.util.Iterator;

public final class GridLoadTask implements Runnable {
    private CListGridView view;

    public GridLoadTask(CListGridView listgridview) {
        view = listgridview;
    }

    public final void run() {
        if(CListGridView.isClearOnLoad(view)) {
            CListGridView.getGridItems(view).clear();
            CListGridView.getThumbItems(view).clear();
        }
        // Paging info is initialized only when both lists are empty, as on the first page or right
        // after a clear; otherwise it is updated.
        if(CListGridView.getGridItems(view).size() > 0 || CListGridView.getThumbItems(view).size() > 0)
            CListGridView.updatePageInfo(view, CListGridView.getResult(view).pageInfo);
        else
            view.initPageInfo(CListGridView.getResult(view).pageInfo);
        if(CListGridView.getResult(view).gridItems.size() > 0)
        {
            // The loop body sits in the update clause and appends each result item, so page 2 with
            // 10 new items on top of 20 leaves 30.
            for(Iterator iterator = CListGridView.getResult(view).gridItems.iterator(); iterator.hasNext(); CListGridView.getGridItems(view).add((GridItem)iterator.next()));
            // Page 1 gets a new adapter, while later pages reuse the current one. If that adapter
            // is of the other type, the cast fails and the error is swallowed.
            if(CListGridView.getPageIndex(view) > 1)
                try
                {
                    GridImageAdapter gridimageadapter = (GridImageAdapter)CListGridView.getGridView(view).getAdapter();
                    gridimageadapter.items = CListGridView.getGridItems(view);
                    gridimageadapter.notifyDataSetChanged();
                }
                catch(Exception exception) { }
            else
                CListGridView.getGridView(view).setAdapter(new GridImageAdapter(view, CListGridView.getActivity(view)));
        } else
        if(CListGridView.getResult(view).imageItems.size() > 0)
        {
            for(Iterator iterator = CListGridView.getResult(view).imageItems.iterator(); iterator.hasNext(); CListGridView.getThumbItems(view).add((ImageItem)iterator.next()));
            if(CListGridView.getPageIndex(view) > 1)
                try
                {
                    GridThumbAdapter gridthumbadapter = (GridThumbAdapter)CListGridView.getGridView(view).getAdapter();
                    gridthumbadapter.items = CListGridView.getThumbItems(view);
                    gridthumbadapter.notifyDataSetChanged();
                }
                catch(Exception exception) { }
            else
                CListGridView.getGridView(view).setAdapter(new GridThumbAdapter(view, CListGridView.getActivity(view)));
        }
        CListGridView.setLoading(view, false);
        CListGridView.getActivity(view).onPageLoaded(CListGridView.getResult(view));
        CListGridView.getProgressDialog(view).dismiss();
    }
}
