/*
 * Opens the receiver screen for the cart with request code 60234, and CartActivityResultListener
 * handles the result. With no saved receiver, a create form is opened directly. Otherwise
 * CartReceiverLoadRunnable fetches the address info on a new thread and opens the screen itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopOrderCartView;

public final class CartAddressSelectListener
    implements android.view.View.OnClickListener
{

    public CartAddressSelectListener(WeShopOrderCartView cartView)
    {
        view = cartView;
    }

    @Override
    public final void onClick(View v)
    {
        // The dialog is shown before either branch. It is dismissed by whichever path opens the
        // screen, here or in CartReceiverLoadRunnable.
        WeShopOrderCartView.getProgressDialog(view).show();
        // without a saved receiver the user is sent to create a new one
        if (!WeShopOrderCartView.getCartInfo(view).hasReceiver)
        {
            Intent intent = new Intent(WeShopOrderCartView.getActivity(view), BaseActivity.class);
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            ActionItem actionitem = new ActionItem();
            // Action type 211 with IsModify false and IsFirst true opens the receiver form as a
            // first, new entry.
            actionitem.actionType = 211;
            intent.putExtra("ActionItem", actionitem);
            WeShopOrderCartView.getActivity(view).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getProgressDialog(view).dismiss();
        } else
        {
            (new Thread(new CartReceiverLoadRunnable(this))).start();
        }
    }

    /**
     * CartReceiverLoadRunnable reads this field through its listener reference, so it is not
     * private.
     */
    final WeShopOrderCartView view;
}
