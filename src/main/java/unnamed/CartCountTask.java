/*
 * Fetches the shopping-cart count in the background and applies it on the UI thread. loadCartCount
 * builds the cart-list URL, requests it and wraps the response in a CartCountResult. onPostExecute
 * then stores the count in MyApplication.cartCount and either updates a badge TextView or tells
 * the given adapter to refresh. A failed status or a null result shows a message dialog instead,
 * which requires the context to be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3507056.MyApplication;
import unnamed.R;

public final class CartCountTask extends AsyncTask {

    public CartCountTask(Context taskContext, TextView badgeView,
            CartAdapter cartAdapter, boolean hideIfEmpty) {
        this.context = taskContext;
        this.countView = badgeView;
        this.adapter = cartAdapter;
        this.hideWhenZero = hideIfEmpty;
    }

    private Context context;
    private CartAdapter adapter;
    private TextView countView;
    private CartCountResult result;
    /**
     * When true, a count of zero or less hides the badge instead of showing the number.
     */
    private boolean hideWhenZero = false;

    @Override
    protected Object doInBackground(Object[] args) {
        return loadCartCount();
    }

    @Override
    protected void onPostExecute(Object answer) {
        CartCountResult result = (CartCountResult) answer;
        if (result != null) {
            if (result.status.success) {
                // The count is read from the field set in loadCartCount, which holds the same
                // object as the result argument.
                MyApplication.cartCount = this.result.count;

                // The badge is updated only when no adapter was given; with an adapter, the data
                // refresh below runs instead.
                if (this.countView != null && this.adapter == null) {
                    // A positive count always shows the badge with its text; a
                    // count of zero or less hides it when hideWhenZero is true.
                    if (this.result.count > 0 || !this.hideWhenZero) {
                        this.countView.setVisibility(View.VISIBLE);
                        this.countView.setText(this.result.count + "");
                    } else
                        this.countView.setVisibility(View.GONE);
                }
                if (this.adapter != null)
                    this.adapter.notifyDataSetChanged();
            } else
                DialogHelper.showMessage((Activity) this.context, result.status.message, result.status);
        } else
            DialogHelper.showMessage((Activity) this.context, this.context.getString(R.string.get_data_fail), null);

        super.onPostExecute(result);
    }

    private CartCountResult loadCartCount() {
        try {
            Context requestContext = this.context;

            // The common parameters follow the question mark directly, so they form the entire
            // query string.
            String url = ApiUrlBuilder.getBaseUrl(requestContext, "") + "/weshop/order/WsShopCartListSimple." + ApiUrlBuilder.extension + "?"
                    + ApiUrlBuilder.getCommonParams(requestContext);
            this.result = new CartCountResult(HttpClient.request(requestContext, url, 0, true, false));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the request throws, the field is still null and onPostExecute shows the get_data_fail
        // message.
        return result;
    }
}
