/*
 * Loads one order's details for the action's actionParam in the background while a LoadingDialog
 * is shown. On success, the result becomes the OrderDetailInfo extra of a new BaseActivity, or it
 * fills a WeShopOrderDetailPage added to the given layout when actionType is negative. A failed
 * status or a null result shows a message dialog, and the dialog is dismissed at the end of
 * onPostExecute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3507056.BaseActivity;
import unnamed.R;
import cn.zhui.client3507056.component.LayoutRelative;
import cn.zhui.client3507056.view.WeShopOrderDetailPage;

public final class OrderDetailTask extends AsyncTask {

    public OrderDetailTask(Context context, ActionItem item, int actionType,
            InnerItem innerItem, LayoutRelative layout,
            RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.actionType = actionType;
        this.innerItem = innerItem;
        this.layout = layout;
        this.layoutParams = layoutParams;
        this.dialog = LoadingDialog.create(this.context);
        // The constructor shows the dialog, so the task must be built on the UI thread, and only
        // onPostExecute closes it.
        this.dialog.show();
    }

    private Intent intent;
    private Context context;
    private ActionItem item;
    private int actionType;
    private InnerItem innerItem;
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams layoutParams;
    private OrderDetailResult result;
    private LoadingDialog dialog;

    @Override
    protected Object doInBackground(Object[] params) {
        return loadOrderDetail();
    }

    @Override
    protected void onPostExecute(Object loaded) {
        // This is the same object the background call stored in the result field, so the null
        // check here also covers the field used by the extras.
        final OrderDetailResult result = (OrderDetailResult) loaded;
        if (result != null) {
            if (result.status.success) {
                // Negative actionType embeds the page; non-negative values build a launch intent.
                if (this.actionType >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("OrderDetailInfo", this.result);
                    this.intent.putExtra("ActionItem", this.item);
                    this.intent.putExtra("ZID", this.item.zid);
                    this.intent.putExtra("ActionID", this.item.actionId);
                    this.intent.putExtra("SourceID", this.item.sourceId);
                    this.intent.putExtra("ActionParam", this.item.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Intent.FLAG_ACTIVITY_NO_HISTORY: the page leaves no
                    // back-stack entry unless the item keeps history.
                    if (!this.item.keepHistory)
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // 0 starts the activity directly and 1 starts it for result with request code
                    // 60234. Any other value leaves the intent unused.
                    if (this.actionType == 0)
                        this.context.startActivity(this.intent);
                    else if (this.actionType == 1)
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                } else {
                    WeShopOrderDetailPage orderDetail = new WeShopOrderDetailPage(context);
                    orderDetail.setLayoutParams(layoutParams);
                    // Embedding requires the context to be a BaseActivity.
                    orderDetail.setData((BaseActivity) context, this.result);
                    this.layout.addView(orderDetail);
                }
            } else
                DialogHelper.showMessage((BaseActivity) this.context, result.status.message, result.status);
        } else
            DialogHelper.showMessage((Activity) this.context, this.context.getString(R.string.get_data_fail), null);
        // Dismissed after every branch, so the dialog closes on both success and failure.
        this.dialog.dismiss();

        super.onPostExecute(result);
    }

    private OrderDetailResult loadOrderDetail() {
        try {
            this.result = ApiClient.getOrderDetail(this.context, this.item.actionParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if getOrderDetail throws; onPostExecute then shows get_data_fail.
        return this.result;
    }
}
