/*
 * Asks the server to confirm an order, using actionParam as query text, while a LoadingDialog is
 * shown. loadOrderSubmit builds the WsOrderConfirm URL and wraps the response in an
 * OrderSubmitResult. On success, that result is either sent as the WsOrderInfo extra to a new
 * BaseActivity or shown in a WeShopOrderSubmitView embedded in the given layout. A failed status
 * or a null result shows a message dialog instead.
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
import cn.zhui.client3507056.view.WeShopOrderSubmitView;

public final class OrderSubmitTask extends AsyncTask {

    public OrderSubmitTask(Context context, ActionItem item,
            int actionType, InnerItem innerItem, LayoutRelative layout,
            RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.actionType = actionType;
        this.innerItem = innerItem;
        this.layout = layout;
        this.layoutParams = layoutParams;
        this.dialog = LoadingDialog.create(this.context);
        // Shown on construction and dismissed only in onPostExecute, so the task must be created
        // on the UI thread and then executed.
        this.dialog.show();
    }

    private Intent intent;
    private Context context;
    private ActionItem item;
    private int actionType;
    private InnerItem innerItem;
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams layoutParams;
    private OrderSubmitResult result;
    private LoadingDialog dialog;

    @Override
    protected Object doInBackground(Object[] params) {
        return loadOrderSubmit();
    }

    @Override
    protected void onPostExecute(Object loaded) {
        OrderSubmitResult result = (OrderSubmitResult) loaded;
        if (result != null) {
            if (result.status.success) {
                // Negative actionType embeds the view. 0 and 1 launch an activity, and other
                // non-negative values build the intent without starting it.
                if (this.actionType >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("WsOrderInfo", this.result);
                    this.intent.putExtra("ActionItem", this.item);
                    this.intent.putExtra("ZID", this.item.zid);
                    this.intent.putExtra("ActionID", this.item.actionId);
                    this.intent.putExtra("SourceID", this.item.sourceId);
                    this.intent.putExtra("ActionParam", this.item.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    if (!this.item.keepHistory)
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // 0 starts the activity; 1 starts it for result with request code 60234.
                    if (this.actionType == 0)
                        this.context.startActivity(this.intent);
                    else if (this.actionType == 1)
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                } else {
                    WeShopOrderSubmitView submitView = new WeShopOrderSubmitView(context);
                    submitView.setLayoutParams(layoutParams);
                    // The cast requires the context to be a BaseActivity whenever the view is
                    // embedded.
                    submitView.setData((BaseActivity) context, this.result);
                    this.layout.addView(submitView);
                }
            } else
                DialogHelper.showMessage((Activity) this.context, result.status.message, result.status);
        } else
            DialogHelper.showMessage((Activity) this.context, this.context.getString(R.string.get_data_fail),
                    null);
        // Runs after every branch, so the loading dialog closes whatever the outcome.
        this.dialog.dismiss();

        super.onPostExecute(result);
    }

    private OrderSubmitResult loadOrderSubmit() {
        try {
            Context context = this.context;
            // actionParam is used as raw query text, not as a single value.
            String query = this.item.actionParam;
            // No separator is added between actionParam and the common parameters, so any
            // separator has to come from one of those two strings.
            String url = ApiUrlBuilder.getBaseUrl(context, "") + "/weshop/order/WsOrderConfirm." + ApiUrlBuilder.extension + "?"
                    + query + ApiUrlBuilder.getCommonParams(context);

            // The raw response of HttpClient.request is handed to the OrderSubmitResult
            // constructor to be parsed.
            this.result = new OrderSubmitResult(HttpClient.request(context, url, 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if building the URL or the request throws, and onPostExecute then shows
        // get_data_fail.
        return this.result;
    }
}
