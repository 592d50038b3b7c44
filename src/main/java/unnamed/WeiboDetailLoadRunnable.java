/*
 * Picks the page counter by tab, stores the ApiClient result on the view and hands it to the UI
 * handler. A failed status goes to WeiboDetailApplyRunnable, and the progress dialog is dismissed
 * here. A success goes to WeiboDetailUpdateRunnable, which dismisses the dialog after appending.
 */
package unnamed;

import cn.zhui.client3507056.view.WeiboDetailPageView;

/**
 * Loads the next page of reposts (tab 1) or replies (tab 2) for the current tab, on a worker
 * thread.
 */
public final class WeiboDetailLoadRunnable
  implements Runnable
{
  public WeiboDetailLoadRunnable(WeiboDetailPageView pageView)
  {
    view = pageView;
  }

  public final void run()
  {
    try
    {
      switch (WeiboDetailPageView.getCurrentTab(view))
      {
      case 1:
        // The boolean passed to loadDetailPage is true for the repost tab and false for the reply
        // tab. Each tab pages on its own counter.
        WeiboDetailPageView.setDetailResult(view, ApiClient.loadDetailPage(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getTargetId(view), WeiboDetailPageView.getFirstPage(view), true));
        break;
      case 2:
        WeiboDetailPageView.setDetailResult(view, ApiClient.loadDetailPage(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getTargetId(view), WeiboDetailPageView.getSecondPage(view), false));
        break;
      // For any other tab nothing is loaded, and the check below reads whatever result the view
      // already holds.
      default:
        break;
      }
      if (!WeiboDetailPageView.getDetailResult(view).status.success)
      {
        PageResult failedStatus = WeiboDetailPageView.getDetailResult(view).status;
        WeiboDetailPageView.getUiHandler(view).post(new WeiboDetailApplyRunnable(this, failedStatus));
        WeiboDetailPageView.getProgressDialog(view).dismiss();
      }
      else
      {
        WeiboDetailPageView.getUiHandler(view).post(new WeiboDetailUpdateRunnable(this));
      }
    }
    catch (Exception ex)
    {
      // Any exception, such as from the request, is logged and closes the dialog without posting
      // anything.
      ex.printStackTrace();
      WeiboDetailPageView.getProgressDialog(view).dismiss();
    }
  }

  final WeiboDetailPageView view;
}
