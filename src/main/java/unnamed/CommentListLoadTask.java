package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

public final class CommentListLoadTask implements Runnable {
    final WeShopCommentListView view;

    public CommentListLoadTask(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Marks a load in progress before any request. Only the exception path below clears it;
        // otherwise it stays set until something like ApplyCommentsTask clears it.
        WeShopCommentListView.setLoading(view, true);

        try {
            // Type 222 uses fetchComments, any other type fetchCommentsByShop; both ask for 20
            // items of the current page.
            if(WeShopCommentListView.getRequestParams(view).type == 222) {
                WeShopCommentListView.setResponse(view, ApiClient.fetchComments(WeShopCommentListView.getActivity(view), WeShopCommentListView.getRequestParams(view).shopId, WeShopCommentListView.getPageNo(view), 20));
            } else {
                WeShopCommentListView.setResponse(view, ApiClient.fetchCommentsByShop(WeShopCommentListView.getActivity(view), WeShopCommentListView.getRequestParams(view).shopId, WeShopCommentListView.getPageNo(view), 20));
            }

            // A failed status posts the server message to the UI thread and leaves paging
            // untouched.
            if(!WeShopCommentListView.getResponse(view).status.success) {
                WeShopCommentListView.getHandler(view).post(new AfterLoadUpdateTask(this));
            } else {
                // Page number and last page come from the response, so the server decides the
                // current page.
                WeShopCommentListView.setPageNo(view, WeShopCommentListView.getResponse(view).paging.pageNo);
                WeShopCommentListView.setLastPage(view, WeShopCommentListView.getResponse(view).paging.lastPage);
                // isEnd is true only when the page equals the last page: page 3 of 3 ends, page 2
                // of 3 does not.
                if(WeShopCommentListView.getPageNo(view) == WeShopCommentListView.getLastPageNo(view)) {
                    WeShopCommentListView.getCommentListView(view).isEnd = true;
                } else {
                    WeShopCommentListView.getCommentListView(view).isEnd = false;
                }

                WeShopCommentListView.refreshFooter(view);
            }
        } catch (Exception e) {
            // Clears the loading flag and shows the exception's message on the UI thread.
            WeShopCommentListView.setLoading(view, false);
            WeShopCommentListView.getHandler(view).post(new LoadErrorTask(this, e));
        }
    }
}
