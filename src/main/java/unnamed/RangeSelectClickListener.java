/*
 * Confirms a quantity picked in a MyRange dialog. It closes the dialog, stores the range's value
 * as the SKU's buy count, and writes that value into the count label through a format string.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.component.MyRange;
import cn.zhui.client3507056.view.WeShopOrderSubmitView;

public final class RangeSelectClickListener implements View.OnClickListener {
    private WeShopOrderSubmitView orderView;
    private Dialog dialog;
    private MyRange range;

    public RangeSelectClickListener(WeShopOrderSubmitView orderView, Dialog dlg, MyRange range) {
        this.orderView = orderView;
        this.dialog = dlg;
        this.range = range;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        WeShopOrderSubmitView.getSkuInfo(orderView).buyCount = this.range.getValue();
        WeShopOrderSubmitView.getCountText(orderView).setText(
                String.format(orderView.getResources().getString(R.string.we_share_order_top_button),
                        new Object[]{this.range.getValue()}));
    }
}
