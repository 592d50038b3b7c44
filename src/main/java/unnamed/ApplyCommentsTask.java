package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

public final class ApplyCommentsTask implements Runnable {
    private WeShopCommentListView view;

    public ApplyCommentsTask(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // While refreshing, old rows are dropped, so the response replaces the list instead of
        // extending it; the adapter is told, as an empty page adds none.
        if(WeShopCommentListView.isRefreshing(this.view)) {
            WeShopCommentListView.getCommentList(this.view).clear();
            WeShopCommentListView.getAdapter(this.view).notifyDataSetChanged();
        }

        // An empty page adds no rows, but the loading flag is still cleared below.
        if(WeShopCommentListView.getResponse(this.view).comments.size() > 0) {
            for(CommentItem comment : WeShopCommentListView.getResponse(this.view).comments) {
                WeShopCommentListView.getCommentList(this.view).add(comment);
            }

            // Later pages reuse the adapter. Page 1 builds a new adapter over the same list and
            // binds it.
            if(WeShopCommentListView.getPageNo(this.view) > 1) {
                WeShopCommentListView.getAdapter(this.view).notifyDataSetChanged();
            } else {
                WeShopCommentListView.setAdapter(this.view, new CommentAdapter(this.view, WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getFilter(this.view), WeShopCommentListView.getCommentList(this.view)));
                WeShopCommentListView.getCommentListView(this.view).setAdapter(WeShopCommentListView.getAdapter(this.view));
            }
        }

        // Reached on every path, including empty responses.
        WeShopCommentListView.setLoading(this.view, false);
    }
}
