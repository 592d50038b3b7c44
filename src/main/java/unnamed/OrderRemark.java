package unnamed;

import cn.zhui.client3507056.view.WeShopOrderCartView;

/**
 * Stores the remark for a shop. The remark starts as an empty string, not null.
 */
public final class OrderRemark {
    public int shopId;
    public String remark;

    public OrderRemark(WeShopOrderCartView orderCartView) {
        this.remark = "";
    }
}
