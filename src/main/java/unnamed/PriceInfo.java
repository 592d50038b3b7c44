/*
 * Holds a label and an amount as strings; the view argument is not kept.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopOrderSubmitView;

public final class PriceInfo {
    public String label;
    public String amount;

    public PriceInfo(WeShopOrderSubmitView submitView) {
    }
}
