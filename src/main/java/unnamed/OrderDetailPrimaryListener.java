/*
 * Click handler fixed to one action at construction; each click passes it to
 * DialogHelper.handleAction with the page's host activity and null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopOrderDetailPage;

public final class OrderDetailPrimaryListener implements android.view.View.OnClickListener {
    private ActionItem item;
    private WeShopOrderDetailPage page;

    public OrderDetailPrimaryListener(WeShopOrderDetailPage weshopOrderDetailPage, ActionItem action) {
        this.page = weshopOrderDetailPage;
        this.item = action;
    }

    public final void onClick(View v) {
        DialogHelper.handleAction(WeShopOrderDetailPage.getHostActivity(this.page), this.item, null);
    }
}
