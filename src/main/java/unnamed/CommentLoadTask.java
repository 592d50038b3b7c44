package unnamed;

import android.widget.Toast;

import cn.zhui.client3507056.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * 评论加载任务
 * 
 * @title CommentLoadTask
 */
public final class CommentLoadTask implements Runnable
{

    final WeShopCommentListView view;

    public CommentLoadTask(WeShopCommentListView a) {
        this.view = a;
    }

    @Override
    public final void run()
    {
        try
        {
        	@SuppressWarnings("rawtypes")
			CommentListResponse localCommentListResponse;
        	// Each run flips the filter. If selfOnly is set, it loads all comments and clears the
        	// flag. Otherwise it appends &self=1 and sets the flag, so back-to-back runs alternate
        	// between the two lists.
        	if (WeShopCommentListView.isSelfOnly(this.view)){
        		WeShopCommentListView.getPageItem(this.view).url = WeShopCommentListView.getBaseUrl(this.view);
        		// Always asks for page 1 with 20 items, so switching the filter restarts paging.
        		localCommentListResponse = ApiClient.getComments( WeShopCommentListView.getHostActivity(this.view), WeShopCommentListView.getPageItem(this.view).url, 1, 20);
        		WeShopCommentListView.setSelfOnly(this.view, false);
        	} else {
        		WeShopCommentListView.getPageItem(this.view).url = (WeShopCommentListView.getBaseUrl(this.view) + "&self=1");
        		localCommentListResponse = ApiClient.getComments(WeShopCommentListView.getHostActivity(this.view), WeShopCommentListView.getPageItem(this.view).url, 1, 20);
        		WeShopCommentListView.setSelfOnly(this.view, true);
        	}
          if (localCommentListResponse.status.success)
          {
            WeShopCommentListView.setPageCount(this.view, localCommentListResponse.pageInfo.pageCount);
            WeShopCommentListView.setPage(this.view, localCommentListResponse.pageInfo.page);
            // The footer is marked fully loaded when the current page equals the page count, e.g.
            // page 1 of 1.
            if (WeShopCommentListView.getPageCount(this.view) == WeShopCommentListView.getPage(this.view))
              WeShopCommentListView.getListFooter(this.view).allLoaded = true;
            else
              WeShopCommentListView.getListFooter(this.view).allLoaded = false;
            // The old comments are cleared only when new ones arrive, so an empty response keeps
            // the current list on screen.
            if (localCommentListResponse.items.size() > 0)
            {
            	WeShopCommentListView.getComments(this.view).clear();
              for (CommentItem localCommentItem : (ArrayList<CommentItem>) localCommentListResponse.items)
                WeShopCommentListView.getComments(this.view).add(localCommentItem);
              // The success task is posted only when an adapter exists, because it calls
              // notifyDataSetChanged on it.
              if (WeShopCommentListView.getAdapter(this.view) != null)
                WeShopCommentListView.getUiHandler(this.view).post(new CommentLoadSuccessTask(this));
            }
            else
            {
              // An empty result resets the stored url to the base url and shows a toast. The
              // selfOnly flag keeps the value set above.
              WeShopCommentListView.getPageItem(this.view).url = WeShopCommentListView.getBaseUrl(this.view);
              Toast.makeText(WeShopCommentListView.getHostActivity(this.view), WeShopCommentListView.getHostActivity(this.view).getResources().getString(2131165563), 0).show();
            }
          }
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          // Only an exception posts the failure task that dismisses the progress dialog.
          WeShopCommentListView.getUiHandler(this.view).post(new CommentLoadFailureTask(this));
        }
    }
    
}
