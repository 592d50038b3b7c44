/*
 * Submits the cart when the submit button is pressed, but only once a receiver is set on the cart.
 * Otherwise the cart view shows a message. The submission is posted to the view's handler as a
 * CartSubmitStarter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopOrderCartView;

public final class CartSubmitClickListener
    implements android.view.View.OnClickListener
{

    public CartSubmitClickListener(WeShopOrderCartView cartView)
    {
        view = cartView;
    }

    @Override
    public final void onClick(View v)
    {
        if (WeShopOrderCartView.getCartInfo(view).receiver != null)
        {
            // CartSubmitTask dismisses this dialog after the request returns or when it throws.
            WeShopOrderCartView.getProgressDialog(view).show();
            WeShopOrderCartView.getHandler(view).post(new CartSubmitStarter(this));
        } else
        {
            WeShopOrderCartView.showMessage(view, WeShopOrderCartView.getActivity(view), "\u8BF7\u586B\u5199\u6536\u8D27\u5730\u5740\uFF01");
        }
    }

    /**
     * CartSubmitTask and CartSubmitErrorRunnable reach this view through CartSubmitStarter, so the
     * field is not private.
     */
    final WeShopOrderCartView view;
}
