/*
 * Sends the approval request for one comment off the UI thread and hands the outcome back to the
 * comment list's handler. A StatusInfo reporting success posts ApproveSuccessTask and a refusal
 * posts ApproveFailureTask. Any exception, whether from the network, parsing or a missing
 * StatusInfo key, is printed and posts ApproveDismissTask instead.
 */
package unnamed;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopCommentListView;

final class ApproveCommentTask implements Runnable {
    final ApproveClickListener parent;

    ApproveCommentTask(ApproveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = this.parent.adapter.activity;
            long commentId = this.parent.comment.commentId;
            // Builds the URL by hand: base URL, endpoint path with ApiUrlBuilder.extension, then
            // commentId as the first query parameter, followed by the common parameters.
            String baseUrl = ApiUrlBuilder.getBaseUrl(activity, "");
            String url = baseUrl + "/weshop/item/WsCommentApproval." + ApiUrlBuilder.extension + "?commentId=" + commentId + ApiUrlBuilder.getCommonParams(activity);
            // Only the StatusInfo object of the reply is kept, and PageResult reads success from
            // it.
            PageResult result = new PageResult(HttpClient.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
            if(result.success) {
                WeShopCommentListView.getHandler(this.parent.adapter.view).post(new ApproveSuccessTask(this, result));
            } else {
                WeShopCommentListView.getHandler(this.parent.adapter.view).post(new ApproveFailureTask(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopCommentListView.getHandler(this.parent.adapter.view).post(new ApproveDismissTask(this));
        }
    }
}
