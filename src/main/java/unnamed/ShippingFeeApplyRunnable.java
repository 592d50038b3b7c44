package unnamed;

import cn.zhui.client3507056.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * Applies the shipping fee response to the cart's shop rows on the UI thread and recomputes the
 * displayed total.
 */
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
            while (i < parent.parent.view.shopGroups.size()) 
            {
                // Only the first entry of each shop group is updated, by every fee item that
                // matches it in the comparison below.
                CartShopInfo cartshopinfo = (CartShopInfo)((ArrayList)parent.parent.view.shopGroups.get(i)).get(0);
                int j = 0;
                while (j < result.items.size()) 
                {
                    if (cartshopinfo.quantity == ((ShippingFeeItem)result.items.get(j)).shopId)
                        switch (((ShippingFeeItem)result.items.get(j)).detail.state)
                        {
                        // States -1 and 0 show a fixed resource label with the detail text; state
                        // 1 shows the detail text with the formatted fee; other states leave the
                        // row alone.
                        case -1: 
                        case 0:
                            cartshopinfo.label = WeShopOrderCartView.getActivity(parent.parent.view).getResources().getString(2131165626);
                            cartshopinfo.shopName = ((ShippingFeeItem)result.items.get(j)).detail.text;
                            break;

                        case 1:
                            cartshopinfo.label = ((ShippingFeeItem)result.items.get(j)).detail.text;
                            cartshopinfo.shopName = ((ShippingFeeItem)result.items.get(j)).detail.fee.format();
                            break;
                        }
                    j++;
                }
                i++;
            }
            WeShopOrderCartView.getAdapter(parent.parent.view).notifyDataSetChanged();
            // Each positive-state item with a non-empty amount replaces the stored shipping fee,
            // so the last such item wins; amounts are not summed.
            for (int k = 0; k < result.items.size(); k++)
            {
                ShippingFeeDetail shippingfeedetail = ((ShippingFeeItem)result.items.get(k)).detail;
                if (shippingfeedetail.state > 0 && shippingfeedetail.fee != null && shippingfeedetail.fee.amount != null && !shippingfeedetail.fee.amount.equals(""))
                    WeShopOrderCartView.setShippingFee(parent.parent.view, Double.parseDouble(shippingfeedetail.fee.amount));
            }

            // Total = goods total - discount + shipping fee to two decimals, e.g. 100.00 - 10.00 +
            // 8.50 shows "89.50" after the prefix.
            WeShopOrderCartView.getTotalText(parent.parent.view).setText((new StringBuilder()).append(WeShopOrderCartView.getTotalPrefix(parent.parent.view)).append(String.format("%.2f", new Object[] {
                Double.valueOf((WeShopOrderCartView.getGoodsTotal(parent.parent.view) - WeShopOrderCartView.getDiscount(parent.parent.view)) + WeShopOrderCartView.getShippingFee(parent.parent.view))
            })).toString());
        } else
        {
            WeShopOrderCartView.showMessage(parent.parent.view, WeShopOrderCartView.getActivity(parent.parent.view), result.status.message);
        }
    }

    private ShippingFeeTask parent;
    private ShippingFeeResponse result;
}
