/*
 * Loads a shop's home data in the background and shows it. The constructor shows a loading dialog
 * at once, and doInBackground requests the shop index using the action's parameters as the query.
 * Depending on launchMode, onPostExecute then either opens a BaseActivity with the result and the
 * action's details, or builds a WeShopShopHomeView and adds it to the given container. A server
 * failure shows the status message, a missing result shows a resource string, and the dialog is
 * dismissed at the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.component.LayoutRelative;
import cn.zhui.client3507056.view.WeShopShopHomeView;

public final class ShopHomeLoadTask extends AsyncTask
{
    public ShopHomeLoadTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.actionItem = actionItem;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // The dialog is shown as soon as the task is constructed, before execute is called.
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private ShopHomeResult loadShopHome()
    {
        try
        {
            Context ctx = context;
            String queryParams = actionItem.actionParam;
            // The action parameters are inserted after "?" unchanged. For example, "sid=5" gives
            // ".../weshop/shop/wsindex.<ext>?sid=5" followed by the common parameters.
            String url = (new StringBuilder()).append(ApiUrlBuilder.getBaseUrl(ctx, "")).append("/weshop/shop/wsindex.").append(ApiUrlBuilder.extension).append("?").append(queryParams).append(ApiUrlBuilder.getCommonParams(ctx)).toString();
            shopHome = new ShopHomeResult(HttpClient.request(ctx, url, 0, true, false));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            progressDialog.dismiss();
        }
        return shopHome;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return loadShopHome();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        ShopHomeResult shopHomeResult = (ShopHomeResult)result;
        // The field is tested; it holds the same object that doInBackground returned as result.
        if (shopHome != null)
            if (shopHome.status.success)
            {
                // launchMode >= 0 opens a new screen, otherwise the view is embedded in the container
                if (launchMode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ShopHomeIndex", shopHome);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory, the opened screen gets FLAG_ACTIVITY_NO_HISTORY and is
                    // not kept in the back stack.
                    if (!actionItem.keepHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // Mode 0 starts the screen plainly; mode 1 starts it for a result with request
                    // code 60234.
                    if (launchMode == 0)
                        context.startActivity(intent);
                    else
                    if (launchMode == 1)
                        ((Activity)context).startActivityForResult(intent, 60234);
                } else
                {
                    // Embedded mode casts the context to BaseActivity, so it has to be one. The
                    // new view takes the layout params given to the constructor.
                    WeShopShopHomeView homeView = new WeShopShopHomeView(context);
                    homeView.setLayoutParams(layoutParams);
                    homeView.bind((BaseActivity)context, actionItem, shopHome);
                    container.addView(homeView);
                }
            } else
            {
                DialogHelper.showMessage((Activity)context, shopHome.status.message, shopHome.status);
            }
        else
            DialogHelper.showMessage((Activity)context, context.getString(2131165199), null);
        // The dialog is dismissed on every path here, including after the exception path in
        // loadShopHome.
        progressDialog.dismiss();
        super.onPostExecute(shopHomeResult);
    }

    private Intent intent;
    private ShopHomeResult shopHome;
    private Context context;
    private ActionItem actionItem;
    private int launchMode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog progressDialog;
}
