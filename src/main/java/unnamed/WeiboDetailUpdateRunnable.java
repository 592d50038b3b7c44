package unnamed;

import cn.zhui.client3507056.view.WeiboDetailPageView;

import java.util.ArrayList;

/**
 * Appends a loaded page of replies to the adapter for the current list type.
 */
final class WeiboDetailUpdateRunnable
  implements Runnable
{
  private WeiboDetailLoadRunnable task;

  WeiboDetailUpdateRunnable(WeiboDetailLoadRunnable paramWeiboDetailLoadRunnable)
  {
    this.task = paramWeiboDetailLoadRunnable;
  }

  public final void run()
  {
    switch (WeiboDetailPageView.getListType(this.task.view))
    {
    case 1:
      // An empty page changes nothing, but the dialog is still closed.
      if (WeiboDetailPageView.getDetailResult(this.task.view).detail.replies.items.size() > 0)
      {
        try
        {
          // drop the trailing "more" row before appending the new page
          WeiboDetailPageView.getFirstAdapter(this.task.view).items.remove(WeiboDetailPageView.getFirstAdapter(this.task.view).getCount() - 1);
          for (WeiboItem localWeiboItem : (ArrayList<WeiboItem>)WeiboDetailPageView.getDetailResult(this.task.view).detail.replies.items)
            WeiboDetailPageView.getFirstAdapter(this.task.view).items.add(localWeiboItem);
          // The hint row and next page are only set when more exists. For example, currentPage 2
          // sets the next request to page 3.
          if (WeiboDetailPageView.getDetailResult(this.task.view).detail.replies.more != null)
          {
            WeiboDetailPageView.getFirstAdapter(this.task.view).items.add(new HintItem(WeiboDetailPageView.getActivity(this.task.view).getString(2131165326)));
            WeiboDetailPageView.setFirstPage(this.task.view, WeiboDetailPageView.getDetailResult(this.task.view).pageInfo.currentPage + 1);
          }
          WeiboDetailPageView.getFirstAdapter(this.task.view).notifyDataSetChanged();
          // Height is recalculated after the notify, so it matches the new row count.
          this.task.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.task.view));
        }
        catch (Exception localException2)
        {
          localException2.printStackTrace();
        }
      }
      break;
    case 2:
      if (WeiboDetailPageView.getDetailResult(this.task.view).detail.replies.items.size() > 0)
      {
        try
        {
          // Same steps as case 1, applied to the second adapter and page counter.
          WeiboDetailPageView.getSecondAdapter(this.task.view).items.remove(WeiboDetailPageView.getSecondAdapter(this.task.view).getCount() - 1);
          for (WeiboItem localWeiboItem : (ArrayList<WeiboItem>)WeiboDetailPageView.getDetailResult(this.task.view).detail.replies.items)
            WeiboDetailPageView.getSecondAdapter(this.task.view).items.add(localWeiboItem);
          if (WeiboDetailPageView.getDetailResult(this.task.view).detail.replies.more != null)
          {
            WeiboDetailPageView.getSecondAdapter(this.task.view).items.add(new HintItem(WeiboDetailPageView.getActivity(this.task.view).getString(2131165326)));
            WeiboDetailPageView.setSecondPage(this.task.view, WeiboDetailPageView.getDetailResult(this.task.view).pageInfo.currentPage + 1);
          }
          WeiboDetailPageView.getSecondAdapter(this.task.view).notifyDataSetChanged();
          this.task.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.task.view));
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
        }
      }
      break;
    default:
      break;
    }
    WeiboDetailPageView.getProgressDialog(this.task.view).dismiss();
  }
}
