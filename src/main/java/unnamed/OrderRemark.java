package unnamed;

import cn.zhui.client3507056.view.WeShopOrderCartView;

/**
 * Stores a remark for a position. The remark starts as an empty string, not null.
 */
public final class OrderRemark {
    public int position;
    public String remark;

    public OrderRemark(WeShopOrderCartView orderCartView) {
        this.remark = "";
    }
}
