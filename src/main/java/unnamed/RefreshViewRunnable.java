/*
 * Calls the shop home view's refresh routine when run, so a refresh can be queued as a task.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopShopHomeView;

public final class RefreshViewRunnable implements Runnable
{
  public RefreshViewRunnable(WeShopShopHomeView homeView)
  {
    view = homeView;
  }

  public final void run()
  {
    WeShopShopHomeView.refresh(view);
  }

  private WeShopShopHomeView view;
}
