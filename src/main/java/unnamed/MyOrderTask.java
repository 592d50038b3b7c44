/*
 * Loads the order list named by actionParam in the background and shows it either as the Order
 * extra of a new BaseActivity or as an embedded WeShopMyOrderView. The constructor also picks a
 * hint string from the last character of actionParam, and that hint travels with the list as the
 * hintStr extra or as an argument to setData. The LoadingDialog shown in the constructor is
 * dismissed once onPostExecute has handled the result, whether it succeeded or failed.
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
import cn.zhui.client3507056.view.WeShopMyOrderView;

public final class MyOrderTask extends AsyncTask {

    public MyOrderTask(Context context, ActionItem item, int actionType,
            InnerItem innerItem, LayoutRelative layout,
            RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.actionType = actionType;
        this.innerItem = innerItem;
        this.layout = layout;
        this.layoutParams = layoutParams;
        // The hint stays null when actionParam is null or empty.
        if ((this.item.actionParam != null) && (!this.item.actionParam.equals("")))
            switch (Integer.parseInt(this.item.actionParam.substring(-1 + this.item.actionParam.length()))) {
                // The digits do not map in resource order: 4 gives common_hint_12 and 5 gives
                // common_hint_11.
                case 3:
                    this.hintStr = this.context.getResources().getString(R.string.common_hint_10);
                    break;
                case 4:
                    this.hintStr = this.context.getResources().getString(R.string.common_hint_12);
                    break;
                case 5:
                    this.hintStr = this.context.getResources().getString(R.string.common_hint_11);
                    break;
                case 6:
                    this.hintStr = this.context.getResources().getString(R.string.common_hint_13);
                    break;
                case 8:
                    this.hintStr = this.context.getResources().getString(R.string.common_hint_14);
                    break;
                // Any other digit, such as 0, 1, 2, 7 or 9, falls back to common_wait.
                default:
                    this.hintStr = this.context.getResources().getString(R.string.common_wait);
            }
        dialog = LoadingDialog.create(this.context);
        this.dialog.show();
    }

    private Intent intent;
    private Context context;

    /**
     * Set only by the constructor's switch; it stays null unless actionParam is non-empty.
     */
    private String hintStr = null;

    private ActionItem item;
    private int actionType;
    private InnerItem innerItem;
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams layoutParams;
    private OrderListResult result;
    private LoadingDialog dialog;

    @Override
    protected Object doInBackground(Object[] params) {
        return loadMyOrder();
    }

    @Override
    protected void onPostExecute(Object loaded) {
        OrderListResult result = (OrderListResult) loaded;
        if (result != null) {
            if (result.status.success) {
                // Negative actionType embeds the list. 0 starts the activity, 1 starts it for
                // result with request code 60234, and other values start nothing.
                if (this.actionType >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("Order", this.result);
                    this.intent.putExtra("ActionItem", this.item);
                    this.intent.putExtra("ZID", this.item.zid);
                    this.intent.putExtra("ActionID", this.item.actionId);
                    this.intent.putExtra("SourceID", this.item.sourceId);
                    this.intent.putExtra("ActionParam", this.item.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // The hint is sent even when it is null.
                    this.intent.putExtra("hintStr", this.hintStr);
                    if (!this.item.keepHistory)
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    if (this.actionType == 0)
                        this.context.startActivity(this.intent);
                    else if (this.actionType == 1)
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                } else {
                    WeShopMyOrderView orderView = new WeShopMyOrderView(context);
                    orderView.setLayoutParams(layoutParams);
                    // Besides the result and the hint, the embedded view receives the raw
                    // actionParam, and the cast requires a BaseActivity context.
                    orderView.setData((BaseActivity) context, this.result, this.hintStr, this.item.actionParam);
                    this.layout.addView(orderView);
                }
            } else
                DialogHelper.showMessage((BaseActivity) this.context, this.result.status.message, this.result.status);
        } else
            DialogHelper.showMessage((Activity) this.context, this.context.getString(R.string.get_data_fail)
                    , null);
        // Reached on success, failure and null results alike, so the loading dialog always closes.
        dialog.dismiss();

        super.onPostExecute(result);
    }

    private OrderListResult loadMyOrder() {
        try {
            // actionParam is passed through unchanged, followed by the fixed values 20 and 1.
            this.result = ApiClient.getOrderList(this.context, this.item.actionParam, 20, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the request throws, which onPostExecute reports as get_data_fail.
        return this.result;
    }
}
