package unnamed;

import cn.zhui.client3507056.view.WeShopOrderCartView;

/**
 * Per-store entry with a label, a name and the shop's id. The view argument is not kept.
 */
public final class CartShopInfo {
    public String label;
    public String name;
    public int shopId;

    public CartShopInfo(WeShopOrderCartView orderCartView) {
    }
}
