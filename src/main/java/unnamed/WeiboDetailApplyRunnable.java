/*
 * Runs on the handler that WeiboDetailLoadRunnable posts to. It passes the failed page status and
 * the view's activity to the view's showResult, so the failure is shown on the page.
 */
package unnamed;

import cn.zhui.client3507056.view.WeiboDetailPageView;

final class WeiboDetailApplyRunnable
  implements Runnable
{
  private PageResult result;
  private WeiboDetailLoadRunnable task;

  WeiboDetailApplyRunnable(WeiboDetailLoadRunnable loadRunnable, PageResult pageStatus)
  {
    this.task = loadRunnable;
    this.result = pageStatus;
  }

  public final void run()
  {
    this.task.view.showResult(WeiboDetailPageView.getActivity(this.task.view), this.result);
  }
}
