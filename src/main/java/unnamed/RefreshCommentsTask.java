package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

public final class RefreshCommentsTask implements Runnable {
    private WeShopCommentListView view;

    public RefreshCommentsTask(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // Reloads page 1 with 20 items. A refusal or an exception leaves the list and its page
            // as they were, and ends the refresh; an exception is only logged.
            CommentListResponse response = ApiClient.fetchComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getRequestParams(this.view).actionParam, 1, 20);
            // The new page's status decides; ApplyCommentsTask replaces the rows on the UI thread.
            if(response.status.success) {
                WeShopCommentListView.setPageNo(this.view, 1);
                WeShopCommentListView.getCommentListView(this.view).allLoaded = response.pageInfo.currentPage == response.pageInfo.pageCount;
                WeShopCommentListView.setResponse(this.view, response);
                WeShopCommentListView.refreshFooter(this.view);
                WeShopCommentListView.getHandler(this.view).post(new ApplyCommentsTask(this.view));
            } else {
                WeShopCommentListView.setLoading(this.view, false);
            }
        } catch (Exception e) {
            WeShopCommentListView.setLoading(this.view, false);
            e.printStackTrace();
        }
    }
}
