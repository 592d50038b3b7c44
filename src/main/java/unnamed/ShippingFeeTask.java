/*
 * Runs on the thread started by CartActivityResultListener and requests the shipping fee for the
 * cart and the newly chosen receiver. The calculator URL is built from the cart id, the receiver's
 * city id and the receiver id stored in the view. The reply is parsed into a ShippingFeeResponse
 * and posted to the view's handler in a ShippingFeeApplyRunnable. An exception is only logged, so
 * the displayed fee stays as it was.
 */
package unnamed;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopOrderCartView;

final class ShippingFeeTask
    implements Runnable
{

    ShippingFeeTask(CartActivityResultListener cartactivityresultlistener, ReceiverInfo receiverinfo)
    {
        parent = cartactivityresultlistener;
        receiver = receiverinfo;
    }

    @Override
    public final void run()
    {
        try
        {
            BaseActivity baseactivity = WeShopOrderCartView.getActivity(parent.view);
            String cartId = WeShopOrderCartView.getCartId(parent.view);
            int cityId = receiver.cityId;
            // This is read from the view rather than from receiver.id; CartActivityResultListener
            // sets it before starting this thread.
            long receiverId = WeShopOrderCartView.getReceiverId(parent.view);
            // For example, cart "c1", city 10 and receiver 7 give
            // cartId=c1&cityId=10&receiverId=7, followed by the common parameters.
            String url = (new StringBuilder()).append(ApiUrlBuilder.getBaseUrl(baseactivity, "")).append("/weshop/order/WsOrderCartYunfeiCalculator.").append(ApiUrlBuilder.extension).append("?").append("").append("&").append("cartId").append("=").append(cartId).append("&").append("cityId").append("=").append(cityId).append("&").append("receiverId").append("=").append(receiverId).append(ApiUrlBuilder.getCommonParams(baseactivity)).toString();
            ShippingFeeResponse shippingfeeresponse = new ShippingFeeResponse(HttpClient.request(baseactivity, url, 0, true, false));
            WeShopOrderCartView.getHandler(parent.view).post(new ShippingFeeApplyRunnable(this, shippingfeeresponse));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * ShippingFeeApplyRunnable reads the cart view through this field, as parent.view.
     */
    final CartActivityResultListener parent;
    private ReceiverInfo receiver;
}
