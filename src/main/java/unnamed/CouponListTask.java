/*
 * The background call stores the coupon list in the couponList field, and onPostExecute reads from
 * that field; the argument it receives is used only for the null check. A non-negative mode other
 * than 0 or 1 builds the intent but starts nothing. Mode 1 uses request code 60234. A failed
 * status or a null result shows a message dialog, and the loading dialog is dismissed afterwards.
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
import cn.zhui.client3507056.view.MListView;

/**
 * Loads coupons for actionParam, then opens them in a new BaseActivity or embeds an MListView,
 * depending on mode.
 */
public final class CouponListTask extends AsyncTask {

    public CouponListTask(Context taskContext, ActionItem actionItem,
            int openMode, InnerItem tabs, LayoutRelative container,
            RelativeLayout.LayoutParams containerParams) {
        this.context = taskContext;
        this.item = actionItem;
        this.mode = openMode;
        this.innerItem = tabs;
        this.layout = container;
        this.layoutParams = containerParams;
        this.dialog = LoadingDialog.create(this.context);
        // The dialog is created and shown during construction, so the task has to be built on the
        // UI thread.
        this.dialog.show();
    }

    private Intent intent;
    private Context context;
    private ActionItem item;
    private int mode;
    private InnerItem innerItem;
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog dialog;
    private CouponListResult couponList;

    @Override
    protected Object doInBackground(Object[] params) {
        return loadCoupons();
    }

    @Override
    protected void onPostExecute(Object answer) {
        CouponListResult couponListResult = (CouponListResult) answer;
        if (couponListResult != null) {
            // Status and message come from the field, which holds the same object as
            // couponListResult.
            if (couponList.status.success) {
                if (this.mode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("useCouponList", this.couponList);
                    this.intent.putExtra("ActionItem", this.item);
                    this.intent.putExtra("ZID", this.item.zid);
                    this.intent.putExtra("ActionID", this.item.actionId);
                    this.intent.putExtra("SourceID", this.item.sourceId);
                    this.intent.putExtra("ActionParam", this.item.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    if (!this.item.keepHistory)
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // Mode 0 starts the activity plainly; mode 1 expects a result under request
                    // code 60234.
                    if (this.mode == 0)
                        this.context.startActivity(this.intent);
                    else if (this.mode == 1)
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                } else {
                    MListView couponView = new MListView(context);
                    couponView.setLayoutParams(layoutParams);
                    // The action item is passed along with the list, and the cast requires a
                    // BaseActivity context in the embedded case.
                    couponView.setData((BaseActivity)context, this.item, this.couponList);
                    this.layout.addView(couponView);
                }
            } else
                DialogHelper.showMessage((Activity) this.context, this.couponList.status.message, this.couponList.status);
        } else
            DialogHelper.showMessage((Activity) this.context, this.context.getString(R.string.get_data_fail),
                    null);
        // Runs after every branch, so the loading dialog closes whether loading succeeded or
        // failed.
        this.dialog.dismiss();

        super.onPostExecute(couponListResult);
    }

    private CouponListResult loadCoupons() {
        try {
            // actionParam is passed through unchanged, together with the fixed values 1 and 20.
            this.couponList = ApiClient.getCouponList(this.context, item.actionParam, 1, 20);
        } catch (Exception e) {
            e.printStackTrace();
            this.dialog.dismiss();
        }
        // Returns null when the request throws; onPostExecute then shows get_data_fail.
        return this.couponList;
    }
}
