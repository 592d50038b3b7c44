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
            // Always reloads page 1 with 20 items through fetchComments, whatever the request
            // type. An exception is only logged and leaves the list as it was.
            CommentListResponse response = ApiClient.fetchComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getRequestParams(this.view).shopId, 1, 20);
            if(WeShopCommentListView.getResponse(this.view).status.success) {
                WeShopCommentListView.getCommentList(this.view).clear();
                WeShopCommentListView.setResponse(this.view, response);
                WeShopCommentListView.refreshFooter(this.view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
