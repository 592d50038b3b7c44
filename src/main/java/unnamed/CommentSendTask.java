/*
 * Posts the typed comment for the item and shop named in the page URL, on the calling thread, then
 * hands the response to a success or failure task on the view's handler.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopCommentListView;

/**
 * 发送评论
 * 
 * @title CommentSendTask
 */
public final class CommentSendTask implements Runnable
{

    final WeShopCommentListView view;

    public CommentSendTask(WeShopCommentListView listView) {
       this.view = listView;
    }

    @Override
    public final void run()
    {
        try
        {
            // The second and third '&' parts must be key=value pairs with numeric values: for
            // "p?a=1&x=42&y=7" itemId is 42 and shopId is 7. Too few parts or a non-numeric value
            // throws, ending in the network error message.
            String[] pieces = WeShopCommentListView.getPageItem(this.view).url.split("&");
            long itemId = Long.parseLong(pieces[1].split("=")[1]);
            long shopId = Long.parseLong(pieces[2].split("=")[1]);
            // Reply ids are cleared when no reply prefix is set or the text no longer contains it,
            // so the comment is posted as a top-level one.
            if ((WeShopCommentListView.getReplyPrefix(this.view) == null) || (WeShopCommentListView.getCommentEdit(this.view).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(this.view)) == -1) ){
                WeShopCommentListView.setReplyCommentId(this.view, 0L);
                WeShopCommentListView.setReplyUserId(this.view, 0L);
            }        
            ApiResponse answer = ApiClient.postComment( WeShopCommentListView.getActivity(this.view), itemId, WeShopCommentListView.getCommentEdit(this.view).getText().toString(), WeShopCommentListView.getReplyCommentId(this.view), WeShopCommentListView.getReplyUserId(this.view), shopId, "", "");
            if (answer.status.success)
                WeShopCommentListView.getHandler(this.view).post(new CommentSendSuccessTask(this, answer));
            else
                WeShopCommentListView.getHandler(this.view).post(new CommentSendFailureTask(this, answer));
        }
        catch (Exception ex)
        {
            // Parse and network errors are logged and shown; the typed text stays.
            ex.printStackTrace();
            WeShopCommentListView.getHandler(this.view).post(() -> WeShopCommentListView.showMessage(this.view, WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActivity(this.view).getString(cn.zhui.client3507056.R.string.network_error)));
        }
    }
    
}
