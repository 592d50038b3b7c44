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
            // Reloads page 1 with 20 items. An exception is only logged and leaves the list as it
            // was.
            CommentListResponse response = ApiClient.fetchComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getRequestParams(this.view).actionParam, 1, 20);
            // The new page's status decides; ApplyCommentsTask replaces the rows on the UI thread.
            if(response.status.success) {
                WeShopCommentListView.setResponse(this.view, response);
                WeShopCommentListView.refreshFooter(this.view);
                WeShopCommentListView.getHandler(this.view).post(new ApplyCommentsTask(this.view));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
