/*
 * Runs an order's second action after the user confirms the dialog. First, the first item's item
 * id and order id are appended to the second action's parameters when missing, and the seller id
 * is appended to the first action's parameters. The second action is then marked confirmed and
 * passed to DialogHelper.runAction with the order view's action callback.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeShopMyOrderView;

final class OrderPayClickListener
    implements android.content.DialogInterface.OnClickListener
{

    OrderPayClickListener(OrderSecondActionListener ordersecondactionlistener)
    {
        listener = ordersecondactionlistener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Each check is a plain substring test, so any parameter text containing "itemid" counts
        // as present. The ActionItem itself is changed, so a repeated confirm appends nothing
        // more. For example, "a=1" becomes "a=1&itemid=<itemId>" once.
        if (listener.order.actions.get(1).actionParam.indexOf("itemid") < 0)
        {
            ActionItem actionitem = listener.order.actions.get(1);
            actionitem.actionParam = (new StringBuilder()).append(actionitem.actionParam).append("&itemid=").append(listener.order.items.get(0).itemId).toString();
        }
        if (listener.order.actions.get(1).actionParam.indexOf("OID") < 0)
        {
            ActionItem actionitem = listener.order.actions.get(1);
            actionitem.actionParam = (new StringBuilder()).append(actionitem.actionParam).append("&OID=").append(listener.order.items.get(0).orderId).toString();
        }
        if (listener.order.actions.get(0).actionParam.indexOf("toUID") < 0)
        {
            ActionItem actionitem = listener.order.actions.get(0);
            actionitem.actionParam = (new StringBuilder()).append(actionitem.actionParam).append("&toUID=").append(listener.order.sellerId).toString();
        }
        listener.order.actions.get(1).confirmed = true;
        // The adapter's activity and view, reached through the listener, supply the context and
        // callback.
        DialogHelper.runAction(listener.adapter.activity, listener.order.actions.get(1), WeShopMyOrderView.getActionCallback(listener.adapter.view), null, null);
    }

    private OrderSecondActionListener listener;
}
