/*
 * Runs on the UI handler after WeiboDetailLoadRunnable succeeds. While more pages exist, each
 * tab's adapter keeps a trailing hint row. Each update removes that row, appends the new page's
 * items, and adds the row back only when the response names a next page, advancing that tab's page
 * counter. It then refreshes the adapter and resizes the shared comment list to fit its rows.
 * Finally it dismisses the progress dialog.
 */
package unnamed;

import cn.zhui.client3507056.view.WeiboDetailPageView;

/**
 * Appends a loaded page of reposts or replies to the adapter of the current tab.
 */
final class WeiboDetailUpdateRunnable
  implements Runnable
{
  private WeiboDetailLoadRunnable task;

  WeiboDetailUpdateRunnable(WeiboDetailLoadRunnable loadRunnable)
  {
    this.task = loadRunnable;
  }

  public final void run()
  {
    switch (WeiboDetailPageView.getCurrentTab(this.task.view))
    {
    case 1:
      // An empty page changes nothing, so the hint row and the counter stay as they were.
      if (WeiboDetailPageView.getDetailResult(this.task.view).detail.repostPage.items.size() > 0)
      {
        try
        {
          // drop the trailing "more" row before appending the new page
          WeiboDetailPageView.getRepostAdapter(this.task.view).items.remove(WeiboDetailPageView.getRepostAdapter(this.task.view).getCount() - 1);
          // Example: 10 reposts plus the hint row make 11 entries. Removing the last leaves 10, a
          // page of 10 brings 20, and a next page adds the hint back for 21.
          for (WeiboItem item : WeiboDetailPageView.getDetailResult(this.task.view).detail.repostPage.items)
            WeiboDetailPageView.getRepostAdapter(this.task.view).items.add(item);
          if (WeiboDetailPageView.getDetailResult(this.task.view).detail.repostPage.nextPage != null)
          {
            WeiboDetailPageView.getRepostAdapter(this.task.view).items.add(new HintItem(WeiboDetailPageView.getActivity(this.task.view).getString(2131165326)));
            // The counter becomes the response's current page plus one; for example, page 2 moves
            // it to 3. With no next page it is left unchanged.
            WeiboDetailPageView.setFirstPage(this.task.view, WeiboDetailPageView.getDetailResult(this.task.view).pageInfo.currentPage + 1);
          }
          WeiboDetailPageView.getRepostAdapter(this.task.view).notifyDataSetChanged();
          // Both tabs share the comment list view, so its height is recomputed from the children
          // after rows are added.
          this.task.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getCommentListView(this.task.view));
        }
        catch (Exception ex)
        {
          // A failure partway, such as removing from an empty adapter, is only logged, and the
          // rows added so far remain.
          ex.printStackTrace();
        }
      }
      break;
    case 2:
      if (WeiboDetailPageView.getDetailResult(this.task.view).detail.replyPage.items.size() > 0)
      {
        try
        {
          // Same steps as case 1, applied to the replies' adapter and page counter.
          WeiboDetailPageView.getReplyAdapter(this.task.view).items.remove(WeiboDetailPageView.getReplyAdapter(this.task.view).getCount() - 1);
          // Same accumulation as the repost tab: for example, 5 replies plus the hint row, then a
          // page of 5 with a next page, end at 11 entries.
          for (WeiboItem item : WeiboDetailPageView.getDetailResult(this.task.view).detail.replyPage.items)
            WeiboDetailPageView.getReplyAdapter(this.task.view).items.add(item);
          if (WeiboDetailPageView.getDetailResult(this.task.view).detail.replyPage.nextPage != null)
          {
            WeiboDetailPageView.getReplyAdapter(this.task.view).items.add(new HintItem(WeiboDetailPageView.getActivity(this.task.view).getString(2131165326)));
            // The reply counter moves to the response's page plus one, independently of the repost
            // counter.
            WeiboDetailPageView.setSecondPage(this.task.view, WeiboDetailPageView.getDetailResult(this.task.view).pageInfo.currentPage + 1);
          }
          WeiboDetailPageView.getReplyAdapter(this.task.view).notifyDataSetChanged();
          this.task.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getCommentListView(this.task.view));
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
      break;
    default:
      break;
    }
    // The dialog is dismissed after any tab's update, including when nothing was appended.
    WeiboDetailPageView.getProgressDialog(this.task.view).dismiss();
  }
}
