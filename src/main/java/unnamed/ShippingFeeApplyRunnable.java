/*
 * Applies a shipping fee response to the cart view; ShippingFeeTask posts it to the view's handler
 * once the request returns. On success, each shop's label and name are updated from the fee item
 * with the same shop id and the list is refreshed. The fees are then summed and the total is shown
 * as goods amount minus coupon amount plus shipping, formatted to two decimals after the price
 * prefix. On failure, the server's message is shown.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopOrderCartView;

final class ShippingFeeApplyRunnable
    implements Runnable
{

    ShippingFeeApplyRunnable(ShippingFeeTask shippingfeetask, ShippingFeeResponse shippingfeeresponse)
    {
        parent = shippingfeetask;
        result = shippingfeeresponse;
    }

    @Override
    public final void run()
    {
        if (result.status.success)
        {
            int i = 0;
            while (i < parent.parent.view.shopInfoMap.size()) 
            {
                // The first CartShopInfo of each map entry stands for its shop and is matched to
                // fee items by shop id.
                CartShopInfo cartshopinfo = parent.parent.view.shopInfoMap.get(i).get(0);
                int j = 0;
                while (j < result.items.size()) 
                {
                    if (cartshopinfo.shopId == result.items.get(j).shopId)
                        switch (result.items.get(j).detail.state)
                        {
                        case -1: 
                        case 0:
                            cartshopinfo.label = WeShopOrderCartView.getActivity(parent.parent.view).getResources().getString(2131165626);
                            cartshopinfo.name = result.items.get(j).detail.text;
                            break;

                        case 1:
                            cartshopinfo.label = result.items.get(j).detail.text;
                            cartshopinfo.name = result.items.get(j).detail.fee.format();
                            break;
                        }
                    j++;
                }
                i++;
            }
            // The list is refreshed once, after all shops are updated.
            WeShopOrderCartView.getListAdapter(parent.parent.view).notifyDataSetChanged();
            // The shipping fee is the sum of each positive-state item with a non-empty amount.
            WeShopOrderCartView.setShippingFee(parent.parent.view, 0);
            for (int k = 0; k < result.items.size(); k++)
            {
                ShippingFeeDetail shippingfeedetail = result.items.get(k).detail;
                // Only positive states with a non-empty fee value are added, so Double.parseDouble
                // never receives an empty or null text. Unlike the display above, state 2 or
                // higher also counts here.
                if (shippingfeedetail.state > 0 && shippingfeedetail.fee != null && shippingfeedetail.fee.value != null && !shippingfeedetail.fee.value.equals(""))
                    WeShopOrderCartView.setShippingFee(parent.parent.view, WeShopOrderCartView.getShippingFee(parent.parent.view) + Double.parseDouble(shippingfeedetail.fee.value));
            }

            // For example, goods 100, coupon 10 and shipping 8.5 show the prefix followed by
            // "98.50".
            WeShopOrderCartView.getTotalText(parent.parent.view).setText((new StringBuilder()).append(WeShopOrderCartView.getPricePrefix(parent.parent.view)).append(String.format("%.2f", new Object[] {
                Double.valueOf((WeShopOrderCartView.getGoodsAmount(parent.parent.view) - WeShopOrderCartView.getCouponAmount(parent.parent.view)) + WeShopOrderCartView.getShippingFee(parent.parent.view))
            })).toString());
        } else
        {
            WeShopOrderCartView.showMessage(parent.parent.view, WeShopOrderCartView.getActivity(parent.parent.view), result.status.message);
        }
    }

    private ShippingFeeTask parent;
    private ShippingFeeResponse result;
}
