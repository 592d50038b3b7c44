package unnamed;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

/**
 * Applies one price response to the order submit view. It reads and writes the view's stored
 * discount, fee and total.
 */
final class PriceUpdateTask implements Runnable {
    private AddressRefreshTask holder;
    private OrderPriceResult response;

    PriceUpdateTask(AddressRefreshTask task, OrderPriceResult result) {
        this.holder = task;
        this.response = result;
    }

    public final void run() {
        // When the status is not success, nothing is applied and only the status message is shown.
        if (this.response.status.success) {
            WeShopOrderSubmitView.applyPriceResult(this.holder.parent.view, this.response);
            // The discount is replaced only when the count is positive and a non-empty amount is
            // present.
            if (this.response.discount.count > 0 && this.response.discount.item != null &&
                    this.response.discount.item.amount != null &&
                    !this.response.discount.item.amount.equals("")) {
                // The old discount is taken out before the new one goes in, so the total never
                // holds both. For example, old 3 and new "4.5": remove 3, store 4.5, apply 4.5.
                WeShopOrderSubmitView.removeFromTotal(this.holder.parent.view,
                        WeShopOrderSubmitView.getDiscountAmount(this.holder.parent.view));
                WeShopOrderSubmitView.setDiscountAmount(this.holder.parent.view,
                        Double.parseDouble(this.response.discount.item.amount));
                WeShopOrderSubmitView.applyToTotal(this.holder.parent.view,
                        WeShopOrderSubmitView.getDiscountAmount(this.holder.parent.view));
                // The total text is the currency symbol plus the total to two decimals, such as
                // 12.5 shown as "12.50".
                WeShopOrderSubmitView
                        .getTotalView(this.holder.parent.view)
                        .setText(
                                WeShopOrderSubmitView.getCurrencySymbol(this.holder.parent.view)
                                        + String.format(
                                                "%.2f",
                                                WeShopOrderSubmitView
                                                        .getTotal(this.holder.parent.view)));
            }
            // The fee uses the same remove, store and apply order as the discount.
            if (this.response.fee != null && this.response.fee.item != null &&
                    !this.response.fee.item.amount.equals("")) {
                WeShopOrderSubmitView.removeFromTotal(this.holder.parent.view,
                        WeShopOrderSubmitView.getFeeAmount(this.holder.parent.view));
                WeShopOrderSubmitView.setFeeAmount(this.holder.parent.view,
                        Double.parseDouble(this.response.fee.item.amount));
                WeShopOrderSubmitView.applyToTotal(this.holder.parent.view,
                        WeShopOrderSubmitView.getFeeAmount(this.holder.parent.view));

                WeShopOrderSubmitView
                        .getTotalView(this.holder.parent.view)
                        .setText(
                                WeShopOrderSubmitView.getCurrencySymbol(this.holder.parent.view)
                                        + String.format(
                                                "%.2f",
                                                WeShopOrderSubmitView
                                                        .getTotal(this.holder.parent.view)));
            }
        } else {
            WeShopOrderSubmitView.showMessage(this.holder.parent.view,
                    WeShopOrderSubmitView.getHostActivity(this.holder.parent.view),
                    this.response.status.message);
        }
    }
}
