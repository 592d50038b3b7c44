/*
 * Posted when a search request throws. It only dismisses the home view's progress dialog, and the
 * list and adapter stay as they were.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopShopHomeView;

final class SearchErrorRunnable
  implements Runnable
{
  private SearchItemsTask task;

  SearchErrorRunnable(SearchItemsTask searchTask)
  {
    this.task = searchTask;
  }

  public final void run()
  {
    WeShopShopHomeView.getProgressDialog(this.task.view).dismiss();
  }
}
