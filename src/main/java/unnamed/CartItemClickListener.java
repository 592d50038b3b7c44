/*
 * Opens the cart view's promotion dialog for one entry's store, passing the store id with its shop
 * info list and coupon group, both looked up at click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopOrderCartView;

final class CartItemClickListener implements View.OnClickListener {
    private CartAdapter adapter;
    private CartEntry item;

    CartItemClickListener(CartAdapter cartAdapter, CartEntry item) {
        this.adapter = cartAdapter;
        this.item = item;
    }

    public final void onClick(View v) {
        WeShopOrderCartView.showPromoDialog(this.adapter.view, this.item.storeId, this.adapter.view.shopInfoMap.get(Integer
                .valueOf(this.item.storeId)), this.adapter.view.couponGroups.get(Integer
                .valueOf(this.item.storeId)));
    }
}
