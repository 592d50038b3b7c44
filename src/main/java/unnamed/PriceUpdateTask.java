package unnamed;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

/**
 * Applies one price response to the order submit view. It reads and writes the view's stored
 * discount, fee and total.
 */
final class PriceUpdateTask implements Runnable {
    private AddressRefreshTask refreshTask;
    private OrderPriceResult response;

    PriceUpdateTask(AddressRefreshTask task, OrderPriceResult result) {
        this.refreshTask = task;
        this.response = result;
    }

    public final void run() {
        // When the status is not success, nothing is applied and only the status message is shown.
        if (this.response.status.success) {
            WeShopOrderSubmitView.setPriceResult(this.refreshTask.parent.orderView, this.response);
            // The discount is replaced only when the type is positive and a non-empty amount is
            // present.
            if (this.response.promotion.type > 0 && this.response.promotion.amount != null &&
                    this.response.promotion.amount.value != null &&
                    !this.response.promotion.amount.value.equals("")) {
                // The old discount is given back before the new one is taken off, so the total never
                // holds both. For example, old 3 and new "4.5": add 3, store 4.5, take off 4.5.
                WeShopOrderSubmitView.applyToTotal(this.refreshTask.parent.orderView,
                        WeShopOrderSubmitView.getDiscount(this.refreshTask.parent.orderView));
                WeShopOrderSubmitView.setDiscount(this.refreshTask.parent.orderView,
                        Double.parseDouble(this.response.promotion.amount.value));
                WeShopOrderSubmitView.removeFromTotal(this.refreshTask.parent.orderView,
                        WeShopOrderSubmitView.getDiscount(this.refreshTask.parent.orderView));
                // The total text is the currency symbol plus the total to two decimals, such as
                // 12.5 shown as "12.50".
                WeShopOrderSubmitView
                        .getTotalText(this.refreshTask.parent.orderView)
                        .setText(
                                WeShopOrderSubmitView.getPricePrefix(this.refreshTask.parent.orderView)
                                        + String.format(
                                                "%.2f",
                                                WeShopOrderSubmitView
                                                        .getTotalPrice(this.refreshTask.parent.orderView)));
            }
            // The fee goes the other way: the old one is taken out and the new one put in.
            if (this.response.delivery != null && this.response.delivery.fee != null &&
                    this.response.delivery.fee.value != null && !this.response.delivery.fee.value.equals("")) {
                WeShopOrderSubmitView.removeFromTotal(this.refreshTask.parent.orderView,
                        WeShopOrderSubmitView.getFreight(this.refreshTask.parent.orderView));
                WeShopOrderSubmitView.setFreight(this.refreshTask.parent.orderView,
                        Double.parseDouble(this.response.delivery.fee.value));
                WeShopOrderSubmitView.applyToTotal(this.refreshTask.parent.orderView,
                        WeShopOrderSubmitView.getFreight(this.refreshTask.parent.orderView));

                WeShopOrderSubmitView
                        .getTotalText(this.refreshTask.parent.orderView)
                        .setText(
                                WeShopOrderSubmitView.getPricePrefix(this.refreshTask.parent.orderView)
                                        + String.format(
                                                "%.2f",
                                                WeShopOrderSubmitView
                                                        .getTotalPrice(this.refreshTask.parent.orderView)));
            }
            // A coupon chosen takes the promotion's place, as submit is charged.
            WeShopOrderSubmitView.applyCoupon(this.refreshTask.parent.orderView);
        } else {
            WeShopOrderSubmitView.showMessage(this.refreshTask.parent.orderView,
                    WeShopOrderSubmitView.getActivity(this.refreshTask.parent.orderView),
                    this.response.status.message);
        }
    }
}
