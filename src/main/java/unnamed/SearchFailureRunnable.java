/*
 * Posted when the server answers a search without success. It dismisses the progress dialog and
 * shows the response's status message.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopShopHomeView;

final class SearchFailureRunnable
  implements Runnable
{
  private SearchItemsTask task;
  private SearchResponse result;

  SearchFailureRunnable(SearchItemsTask searchTask, SearchResponse response)
  {
    this.task = searchTask;
    this.result = response;
  }

  public final void run()
  {
    WeShopShopHomeView.getProgressDialog(this.task.view).dismiss();
    WeShopShopHomeView.showMessage(this.task.view, WeShopShopHomeView.getActivity(this.task.view), this.result.status.message);
    // If no item adapter exists yet, the list's adapter is set to null, so a failed first search
    // leaves an empty list.
    if (WeShopShopHomeView.getItemAdapter(this.task.view) == null)
      WeShopShopHomeView.getListView(this.task.view).setAdapter(null);
  }
}
