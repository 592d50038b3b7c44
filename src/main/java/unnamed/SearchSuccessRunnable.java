/*
 * Applies the rows stored by SearchItemsTask to the list after a successful search. The first
 * success creates a ShopHomeAdapter over the rows and binds it to the list. Later successes swap
 * the adapter's items, notify it, and clear the search-pending flag set by
 * SearchEditorActionListener2.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopShopHomeView;

final class SearchSuccessRunnable
  implements Runnable
{
  private SearchItemsTask task;

  SearchSuccessRunnable(SearchItemsTask searchTask)
  {
    this.task = searchTask;
  }

  public final void run()
  {
    WeShopShopHomeView.getProgressDialog(this.task.view).dismiss();
    if (WeShopShopHomeView.getItemAdapter(this.task.view) == null)
    {
      // The adapter is created once and kept on the view, so a later success takes the else
      // branch.
      WeShopShopHomeView.setItemAdapter(this.task.view, new ShopHomeAdapter(this.task.view, WeShopShopHomeView.getActivity(this.task.view), WeShopShopHomeView.getRows(this.task.view)));
      WeShopShopHomeView.getListView(this.task.view).setAdapter(WeShopShopHomeView.getItemAdapter(this.task.view));
    }
    else
    {
      WeShopShopHomeView.getItemAdapter(this.task.view).setItems(WeShopShopHomeView.getRows(this.task.view));
      WeShopShopHomeView.getItemAdapter(this.task.view).notifyDataSetChanged();
      if (WeShopShopHomeView.isSearchPending(this.task.view))
        WeShopShopHomeView.setSearchPending(this.task.view, false);
    }
  }
}
