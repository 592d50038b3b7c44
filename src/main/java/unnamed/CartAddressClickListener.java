/*
 * When the address view is clicked, the cart's address link is passed to DialogHelper.handleAction
 * together with the cart view's activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopOrderCartView;

public final class CartAddressClickListener
    implements android.view.View.OnClickListener
{

    public CartAddressClickListener(WeShopOrderCartView cartView)
    {
        view = cartView;
    }

    @Override
    public final void onClick(View v)
    {
        DialogHelper.handleAction(WeShopOrderCartView.getActivity(view), WeShopOrderCartView.getCartInfo(view).addressLink, null);
    }

    private WeShopOrderCartView view;
}
