/*
 * Loads the shopping-cart list in the background while a LoadingDialog is shown. On success,
 * actionType chooses how the cart is presented: 0 starts a BaseActivity with the cart and the
 * action's fields as extras, 1 starts it for result with request code 60234, and a negative value
 * adds a WeShopCartView to the given layout. Any other non-negative value builds the intent but
 * starts nothing. A failed status or a null result shows a message dialog, and the loading dialog
 * is dismissed in every case.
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
import cn.zhui.client3507056.view.WeShopCartView;

public final class CartTask extends AsyncTask {

    public CartTask(Context context, ActionItem item, int actionType,
            InnerItem innerItem, LayoutRelative layout,
            RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.actionType = actionType;
        this.innerItem = innerItem;
        this.layout = layout;
        this.layoutParams = layoutParams;
        this.dialog = LoadingDialog.create(this.context);
        // Only onPostExecute dismisses this dialog, so a task that is created but never executed
        // leaves it on screen.
        this.dialog.show();
    }

    private Intent intent;
    private Context context;
    private ActionItem item;
    private int actionType;
    private InnerItem innerItem;
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams layoutParams;
    private CartListResult result;
    private LoadingDialog dialog;

    @Override
    protected Object doInBackground(Object[] params) {
        return loadCart();
    }

    @Override
    protected void onPostExecute(Object loaded) {
        CartListResult result = (CartListResult) loaded;
        if (result != null) {
            if (result.status.success) {
                // Non-negative values launch a new screen; negative values embed the cart in the
                // current layout.
                if (this.actionType >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("ShopCartListInfo", this.result);
                    this.intent.putExtra("ActionItem", this.item);
                    this.intent.putExtra("ZID", this.item.zid);
                    this.intent.putExtra("ActionID", this.item.actionId);
                    this.intent.putExtra("SourceID", this.item.sourceId);
                    this.intent.putExtra("ActionParam", this.item.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Without keepHistory, the started activity is flagged to stay out of the back
                    // stack.
                    if (!this.item.keepHistory)
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    if (this.actionType == 0)
                        this.context.startActivity(this.intent);
                    else if (this.actionType == 1)
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                } else {
                    WeShopCartView cart = new WeShopCartView(context);
                    cart.setLayoutParams(layoutParams);
                    // The embedded view receives the context cast to BaseActivity, so that case
                    // requires a BaseActivity context.
                    cart.setData((BaseActivity) context, this.result);
                    this.layout.addView(cart);
                }
            } else
                DialogHelper.showMessage((Activity) this.context, result.status.message, result.status);
        } else
            DialogHelper.showMessage((Activity) this.context, this.context.getString(R.string.get_data_fail),
                    null);
        // Runs after the success, failure and null branches alike, so the loading dialog always
        // closes once the result is handled.
        this.dialog.dismiss();

        super.onPostExecute(result);
    }

    private CartListResult loadCart() {
        try {
            this.result = ApiClient.getCartList(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when getCartList throws, which onPostExecute reports as get_data_fail.
        return this.result;
    }
}
