/*
 * Handles the result of the receiver screen that the cart opens with request code 60234. When that
 * screen returns result code 10002 or 10003 with a ReceiverInfo extra, the receiver's name, phone
 * and address are shown in the cart view and the receiver is stored both on the cart and in the
 * view. If the receiver id differs from the one the shipping fee was last computed for, a
 * ShippingFeeTask is started on a new thread. ShippingFeeTask reads the receiver id from the view,
 * so setReceiverId has to run before that thread starts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.view.WeShopOrderCartView;

public final class CartActivityResultListener
    implements ActivityResultListener
{

    public CartActivityResultListener(WeShopOrderCartView cartView)
    {
        view = cartView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any other request or result code is ignored, and a missing ReceiverInfo extra leaves the
        // view unchanged.
        if (requestCode == 60234 && (resultCode == 10002 || resultCode == 10003))
        {
            ReceiverInfo receiverinfo = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
            if (receiverinfo != null)
            {
                WeShopOrderCartView.getReceiverNameText(view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getReceiverAddressText(view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getNoReceiverView(view).setVisibility(View.GONE);
                String label = WeShopOrderCartView.getActivity(view).getResources().getString(2131165565);
                // The mobile number is preferred over the landline. When both are empty the name
                // text keeps what it showed before. For example, name "A" with mobile "123" gives
                // "<label> A  123", with two spaces before the number.
                if (!receiverinfo.mobile.equals(""))
                    WeShopOrderCartView.getReceiverNameText(view).setText((new StringBuilder()).append(label).append(" ").append(receiverinfo.name).append("  ").append(receiverinfo.mobile).toString());
                else
                if (!receiverinfo.phone.equals(""))
                    WeShopOrderCartView.getReceiverNameText(view).setText((new StringBuilder()).append(label).append(" ").append(receiverinfo.name).append("  ").append(receiverinfo.phone).toString());
                WeShopOrderCartView.getReceiverAddressText(view).setText(receiverinfo.address);
                // The int id is widened to long for the view's receiver id.
                WeShopOrderCartView.setReceiverId(view, (long)receiverinfo.id);
                // the cart then has this receiver, also when it is the first one
                WeShopOrderCartView.getCartInfo(view).receiver = receiverinfo;
                WeShopOrderCartView.getCartInfo(view).hasReceiver = true;
                // recalculate shipping only when the receiver changed
                if (WeShopOrderCartView.getFeeReceiverId(view) != receiverinfo.id)
                {
                    // This is recorded before the thread starts, so a second result for the same
                    // receiver does not start another calculation.
                    WeShopOrderCartView.setFeeReceiverId(view, receiverinfo.id);
                    (new Thread(new ShippingFeeTask(this, receiverinfo))).start();
                }
            }
        }
    }

    /**
     * ShippingFeeTask reads this field through its parent reference, so it is not private.
     */
    final WeShopOrderCartView view;
}
