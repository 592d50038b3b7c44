package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.WeShopPayActivity;
import cn.zhui.client3507056.view.WeShopOrderCartView;

import java.net.URLEncoder;

/**
 * Builds the order-submit request from remarks, coupons, receiver and order identity, then opens
 * either the pay screen or the success screen.
 */
final class CartSubmitTask
    implements Runnable
{

    CartSubmitTask(CartSubmitStarter cartsubmitstarter)
    {
        outer = cartsubmitstarter;
    }

    @Override
    public final void run()
    {
        int j = 0;
        int i = 0;
        // This run's parameters, so that a retry does not send them twice.
        StringBuilder s1 = new StringBuilder();
        StringBuilder s2 = new StringBuilder();
        try
        {
            // Non-empty remarks become "&sellerComment_<position>=<encoded remark>", e.g. position
            // 2 gives "&sellerComment_2=...".
            for (; i < outer.listener.view.remarks.size(); i++)
            {
                if (!((OrderRemark)outer.listener.view.remarks.get(i)).remark.equals(""))
                    s1.append((new StringBuilder("&sellerComment_")).append(((OrderRemark)outer.listener.view.remarks.get(Integer.valueOf(i))).position).append("=").append(URLEncoder.encode(((OrderRemark)outer.listener.view.remarks.get(Integer.valueOf(i))).remark)).toString());
            }
            // Only checked coupons whose selectedId is not -1 are sent, as
            // "&counponId_<index>=<selectedId>"; the key is sent as spelled here.
            for (; j < outer.listener.view.cartSelections.size(); j++)
            {
                if (((CartSelection)outer.listener.view.cartSelections.get(j)).checked && ((CartSelection)outer.listener.view.cartSelections.get(Integer.valueOf(j))).selectedId != -1)
                    s2.append((new StringBuilder("&counponId_")).append(((CartSelection)outer.listener.view.cartSelections.get(Integer.valueOf(j))).index).append("=").append(((CartSelection)outer.listener.view.cartSelections.get(Integer.valueOf(j))).selectedId).toString());
            }
            OrderSubmitResult ordersubmitresult;
            BaseActivity baseactivity = WeShopOrderCartView.getActivity(outer.listener.view);
            String s = WeShopOrderCartView.getCartId(outer.listener.view);
            long l = WeShopOrderCartView.getReceiverId(outer.listener.view);
            String k = WeShopOrderCartView.getCartInfo(outer.listener.view).orderIdentity;
            // The comment and coupon strings each start with "&", so they join the query right
            // after CartID.
            String s3 = (new StringBuilder()).append(ApiUrlBuilder.getBaseUrl(baseactivity, "")).append("/weshop/order/WsOrderCartSubmit.").append(ApiUrlBuilder.extension).append("?").append("CartID").append("=").append(s).append(s1).append(s2).append("&").append("ReceiverId").append("=").append(l).append("&").append("OrderIdentity").append("=").append(k).append(ApiUrlBuilder.getCommonParams(baseactivity)).toString();
            ordersubmitresult = new OrderSubmitResult(HttpClient.request(baseactivity, s3, 0, true, false));
            // The dialog is dismissed before the outcome is handled, from this worker thread.
            WeShopOrderCartView.getProgressDialog(outer.listener.view).dismiss();
            if (ordersubmitresult.status.success)
            {
                Intent intent;
                intent = new Intent();
                // Result code 10009 is set on the cart's activity before either next screen
                // starts.
                WeShopOrderCartView.getActivity(outer.listener.view).setResult(10009, intent);
                // orders that still need payment go to the pay screen
                if (ordersubmitresult.needPay)
                {
                    Intent intent1 = new Intent(WeShopOrderCartView.getActivity(outer.listener.view), WeShopPayActivity.class);
                    intent1.putExtra("TIDs", ordersubmitresult.tids);
                    intent1.putExtra("PayTypeList", ordersubmitresult.payTypes);
                    WeShopOrderCartView.getActivity(outer.listener.view).startActivityForResult(intent1, 60234);
                } else
                {
                    Intent intent2 = new Intent(WeShopOrderCartView.getActivity(outer.listener.view), BaseActivity.class);
                    ActionItem actionitem = new ActionItem();
                    // Without payment, a BaseActivity opens with action type 200003 and "buyok"
                    // set.
                    actionitem.actionType = 200003;
                    intent2.putExtra("buyok", true);
                    intent2.putExtra("ActionItem", actionitem);
                    WeShopOrderCartView.getActivity(outer.listener.view).startActivityForResult(intent2, 60234);
                }
            } else
            {
                // The failure message is posted to the cart view's handler, since this runs off
                // the UI thread.
                WeShopOrderCartView.getHandler(outer.listener.view).post(new CartSubmitErrorRunnable(this, ordersubmitresult));
            }
        }
        catch (Exception exception)
        {
            // On an exception the dialog is closed and nothing is shown to the user.
            WeShopOrderCartView.getProgressDialog(outer.listener.view).dismiss();
            exception.printStackTrace();
        }
    }

    final CartSubmitStarter outer;
}
