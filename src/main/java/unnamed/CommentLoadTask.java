package unnamed;

import android.widget.Toast;

import cn.zhui.client3507056.view.WeShopCommentListView;

/**
 * 评论加载任务
 * 
 * @title CommentLoadTask
 */
public final class CommentLoadTask implements Runnable
{

    final WeShopCommentListView view;

    public CommentLoadTask(WeShopCommentListView listView) {
        this.view = listView;
    }

    @Override
    public final void run()
    {
        try
        {
        	@SuppressWarnings("rawtypes")
			CommentListResponse commentPage;
        	// Each run flips the filter. If selfOnly is set, it loads all comments and clears the
        	// flag. Otherwise it appends &self=1 and sets the flag, so back-to-back runs alternate
        	// between the two lists.
        	if (WeShopCommentListView.isSelfOnly(this.view)){
        		WeShopCommentListView.getPageItem(this.view).url = WeShopCommentListView.getBaseUrl(this.view);
        		// Always asks for page 1 with 20 items, so switching the filter restarts paging.
        		commentPage = ApiClient.getComments( WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getPageItem(this.view).url, 1, 20);
        		WeShopCommentListView.setSelfOnly(this.view, false);
        	} else {
        		WeShopCommentListView.getPageItem(this.view).url = (WeShopCommentListView.getBaseUrl(this.view) + "&self=1");
        		commentPage = ApiClient.getComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getPageItem(this.view).url, 1, 20);
        		WeShopCommentListView.setSelfOnly(this.view, true);
        	}
          if (commentPage.status.success)
          {
            WeShopCommentListView.setPageCount(this.view, commentPage.pageInfo.pageCount);
            WeShopCommentListView.setPageNo(this.view, commentPage.pageInfo.currentPage);
            // The footer is marked fully loaded when the current page equals the page count, e.g.
            // page 1 of 1.
            if (WeShopCommentListView.getPageCount(this.view) == WeShopCommentListView.getPageNo(this.view))
              WeShopCommentListView.getCommentListView(this.view).allLoaded = true;
            else
              WeShopCommentListView.getCommentListView(this.view).allLoaded = false;
            // The old comments are cleared only when new ones arrive, so an empty response keeps
            // the current list on screen. The adapter's list changes on the UI thread, before the
            // success task tells the adapter.
            if (commentPage.comments.size() > 0)
            {
              WeShopCommentListView.getHandler(this.view).post(() -> {
            	WeShopCommentListView.getCommentList(this.view).clear();
              for (CommentItem comment : commentPage.comments)
                WeShopCommentListView.getCommentList(this.view).add(comment);
              });
              // The success task is posted only when an adapter exists, because it calls
              // notifyDataSetChanged on it.
              if (WeShopCommentListView.getAdapter(this.view) != null)
                WeShopCommentListView.getHandler(this.view).post(new CommentLoadSuccessTask(this));
            }
            else
            {
              // An empty result resets the stored url to the base url and shows a toast on the UI
              // thread, where the dialog is closed. The selfOnly flag goes back, as the list stays.
              WeShopCommentListView.getPageItem(this.view).url = WeShopCommentListView.getBaseUrl(this.view);
              WeShopCommentListView.setSelfOnly(this.view, !WeShopCommentListView.isSelfOnly(this.view));
              WeShopCommentListView.getHandler(this.view).post(new CommentLoadFailureTask(this));
              WeShopCommentListView.getHandler(this.view).post(() -> Toast.makeText(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActivity(this.view).getResources().getString(2131165563), Toast.LENGTH_SHORT).show());
            }
          }
          else
          {
            // A refused load keeps the list: the selfOnly flag goes back and the dialog is closed.
            WeShopCommentListView.setSelfOnly(this.view, !WeShopCommentListView.isSelfOnly(this.view));
            WeShopCommentListView.getHandler(this.view).post(new CommentLoadFailureTask(this));
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          // An exception, like an empty result, posts the failure task that dismisses the dialog.
          WeShopCommentListView.getHandler(this.view).post(new CommentLoadFailureTask(this));
        }
    }
    
}
