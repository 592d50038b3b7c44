package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

public final class CommentListLoadTask implements Runnable {
    final WeShopCommentListView view;

    public CommentListLoadTask(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Marks a load in progress before any request. The exception path below clears it, and
        // so does ApplyCommentsTask after a page.
        WeShopCommentListView.setLoading(view, true);

        try {
            // Type 222 (an item's) and the other types (a post's) ask for 20 items of the current
            // page.
            if(WeShopCommentListView.getRequestParams(view).actionType == 222) {
                WeShopCommentListView.setResponse(view, ApiClient.fetchComments(WeShopCommentListView.getActivity(view), WeShopCommentListView.getRequestParams(view).actionParam, WeShopCommentListView.getPageNo(view), 20));
            } else {
                WeShopCommentListView.setResponse(view, ApiClient.fetchComments(WeShopCommentListView.getActivity(view), WeShopCommentListView.getRequestParams(view).actionParam, WeShopCommentListView.getPageNo(view), 20));
            }

            // A failed status posts the server message to the UI thread and leaves paging
            // untouched.
            if(!WeShopCommentListView.getResponse(view).status.success) {
                WeShopCommentListView.getHandler(view).post(new AfterLoadUpdateTask(this));
            } else {
                // Page number and last page come from the response, so the server decides the
                // current page.
                WeShopCommentListView.setPageNo(view, WeShopCommentListView.getResponse(view).pageInfo.currentPage);
                WeShopCommentListView.setPageCount(view, WeShopCommentListView.getResponse(view).pageInfo.pageCount);
                // allLoaded is true only when the page equals the last page: page 3 of 3 ends, page
                // 2 of 3 does not.
                if(WeShopCommentListView.getPageNo(view) == WeShopCommentListView.getPageCount(view)) {
                    WeShopCommentListView.getCommentListView(view).allLoaded = true;
                } else {
                    WeShopCommentListView.getCommentListView(view).allLoaded = false;
                }

                WeShopCommentListView.refreshFooter(view);
                // The rows of the page are added on the UI thread.
                WeShopCommentListView.getHandler(view).post(new ApplyCommentsTask(view));
            }
        } catch (Exception e) {
            // Clears the loading flag and shows the exception's message on the UI thread.
            WeShopCommentListView.setLoading(view, false);
            WeShopCommentListView.getHandler(view).post(new LoadErrorTask(this, e));
        }
    }
}
