/*
 * Builds and sends the cart submission request, then routes the user by the server's answer.
 * Per-shop remarks and checked coupons are read from the cart view and turned into query
 * parameters, then the cart id, receiver id and order identity are added. The reply is parsed as
 * an OrderSubmitResult. On success, result 10009 is set on the activity and either the pay screen
 * (with the returned TIDs and pay types) or a finish screen is opened. On failure a
 * CartSubmitErrorRunnable is posted; an exception only dismisses the progress dialog and logs.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.WeShopPayActivity;
import cn.zhui.client3507056.view.WeShopOrderCartView;

import java.net.URLEncoder;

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
        StringBuilder remarkParams = new StringBuilder();
        StringBuilder couponParams = new StringBuilder();
        try
        {
            // Non-empty remarks become "&sellerComment_<shopId>=<encoded remark>", e.g. shop
            // 2 gives "&sellerComment_2=...".
            for (; i < outer.listener.view.remarks.size(); i++)
            {
                if (!outer.listener.view.remarks.get(i).remark.equals(""))
                    remarkParams.append((new StringBuilder("&sellerComment_")).append(outer.listener.view.remarks.get(Integer.valueOf(i)).shopId).append("=").append(URLEncoder.encode(outer.listener.view.remarks.get(Integer.valueOf(i)).remark)).toString());
            }
            // Only checked coupons whose selectedId is not -1 are sent, as
            // "&counponId_<shopId>=<selectedId>"; the key is sent as spelled here.
            for (; j < outer.listener.view.cartSelections.size(); j++)
            {
                if (outer.listener.view.cartSelections.get(j).checked && outer.listener.view.cartSelections.get(Integer.valueOf(j)).selectedId != -1)
                    couponParams.append((new StringBuilder("&counponId_")).append(outer.listener.view.cartSelections.get(Integer.valueOf(j)).shopId).append("=").append(outer.listener.view.cartSelections.get(Integer.valueOf(j)).selectedId).toString());
            }
            OrderSubmitResult ordersubmitresult;
            BaseActivity baseactivity = WeShopOrderCartView.getActivity(outer.listener.view);
            String cartId = WeShopOrderCartView.getCartId(outer.listener.view);
            long receiverId = WeShopOrderCartView.getReceiverId(outer.listener.view);
            String orderIdentity = WeShopOrderCartView.getCartInfo(outer.listener.view).orderIdentity;
            // CartID comes first, then the remark and coupon parameters (each already starting
            // with "&"), then ReceiverId, OrderIdentity and the common parameters. For example,
            // cart "c1", a remark for shop 2, coupon 5 for shop 3 and receiver 7 give
            // "?CartID=c1&sellerComment_2=...&counponId_3=5&ReceiverId=7&OrderIdentity=..."
            // followed by the common parameters.
            String url = (new StringBuilder()).append(ApiUrlBuilder.getBaseUrl(baseactivity, "")).append("/weshop/order/WsOrderCartSubmit.").append(ApiUrlBuilder.extension).append("?").append("CartID").append("=").append(cartId).append(remarkParams).append(couponParams).append("&").append("ReceiverId").append("=").append(receiverId).append("&").append("OrderIdentity").append("=").append(orderIdentity).append(ApiUrlBuilder.getCommonParams(baseactivity)).toString();
            ordersubmitresult = new OrderSubmitResult(HttpClient.request(baseactivity, url, 0, true, false));
            // The dialog is dismissed before the status is checked, so it closes after both an
            // accepted and a rejected submission.
            WeShopOrderCartView.getProgressDialog(outer.listener.view).dismiss();
            if (ordersubmitresult.status.success)
            {
                Intent intent;
                intent = new Intent();
                // Result 10009 with an empty intent is set on the activity before either follow-up
                // screen opens.
                WeShopOrderCartView.getActivity(outer.listener.view).setResult(10009, intent);
                // orders that still need payment go to the pay screen
                if (ordersubmitresult.needPay)
                {
                    Intent payIntent = new Intent(WeShopOrderCartView.getActivity(outer.listener.view), WeShopPayActivity.class);
                    payIntent.putExtra("TIDs", ordersubmitresult.tids);
                    payIntent.putExtra("PayTypeList", ordersubmitresult.payTypes);
                    // The pay screen uses the same request code 60234 as the receiver screen.
                    // CartActivityResultListener only reacts to that code when the result code is
                    // 10002 or 10003.
                    WeShopOrderCartView.getActivity(outer.listener.view).startActivityForResult(payIntent, 60234);
                } else
                {
                    Intent finishIntent = new Intent(WeShopOrderCartView.getActivity(outer.listener.view), BaseActivity.class);
                    ActionItem actionitem = new ActionItem();
                    // Opens BaseActivity with action type 200003 and buyok set to true, again with
                    // request code 60234.
                    actionitem.actionType = 200003;
                    finishIntent.putExtra("buyok", true);
                    finishIntent.putExtra("ActionItem", actionitem);
                    WeShopOrderCartView.getActivity(outer.listener.view).startActivityForResult(finishIntent, 60234);
                }
            } else
            {
                // The dialog is already closed at this point, so a rejection only shows the
                // server's message.
                WeShopOrderCartView.getHandler(outer.listener.view).post(new CartSubmitErrorRunnable(this, ordersubmitresult));
            }
        }
        catch (Exception exception)
        {
            // An exception thrown anywhere before or during the request only closes the dialog and
            // logs. No message is shown.
            WeShopOrderCartView.getProgressDialog(outer.listener.view).dismiss();
            exception.printStackTrace();
        }
    }

    /**
     * CartSubmitErrorRunnable reads the cart view through this field.
     */
    final CartSubmitStarter outer;
}
