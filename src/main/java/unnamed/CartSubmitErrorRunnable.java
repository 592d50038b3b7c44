/*
 * Shows the server's status message for a rejected cart submission through the cart view.
 * CartSubmitTask posts it to the view's handler instead of showing the message from inside the
 * request code.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopOrderCartView;

final class CartSubmitErrorRunnable
    implements Runnable
{

    CartSubmitErrorRunnable(CartSubmitTask cartsubmittask, OrderSubmitResult ordersubmitresult)
    {
        parent = cartsubmittask;
        result = ordersubmitresult;
    }

    @Override
    public final void run()
    {
        WeShopOrderCartView.showMessage(parent.outer.listener.view, WeShopOrderCartView.getActivity(parent.outer.listener.view), result.status.message);
    }

    private CartSubmitTask parent;
    private OrderSubmitResult result;
}
