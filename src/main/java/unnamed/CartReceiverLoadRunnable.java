/*
 * Runs on the thread started by CartAddressSelectListener. It fetches the address info through
 * ApiClient and then opens the receiver screen with action type 210 and that info, using request
 * code 60234 so the result reaches CartActivityResultListener. The progress dialog is dismissed
 * both on success and after any exception.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopOrderCartView;

final class CartReceiverLoadRunnable
    implements Runnable
{

    CartReceiverLoadRunnable(CartAddressSelectListener cartaddressselectlistener)
    {
        listener = cartaddressselectlistener;
    }

    @Override
    public final void run()
    {
        try
        {
            AddressInfo addressinfo = ApiClient.getAddressInfo(WeShopOrderCartView.getActivity(listener.view));
            Intent intent = new Intent(WeShopOrderCartView.getActivity(listener.view), BaseActivity.class);
            ActionItem actionitem = new ActionItem();
            actionitem.actionType = 210;
            intent.putExtra("ReceiverInfo", addressinfo);
            intent.putExtra("ActionItem", actionitem);
            WeShopOrderCartView.getActivity(listener.view).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getProgressDialog(listener.view).dismiss();
        }
        catch (Exception exception)
        {
            // A failed fetch only logs and closes the dialog. No screen opens and the user sees no
            // message.
            exception.printStackTrace();
            WeShopOrderCartView.getProgressDialog(listener.view).dismiss();
        }
    }

    private CartAddressSelectListener listener;
}
