/*
 * Passes an order list result to the WeShopMyOrderView it was built with, which then shows the
 * orders.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopMyOrderView;

public class MyOrderViewUpdater {
   public final WeShopMyOrderView view;
   
   public MyOrderViewUpdater(WeShopMyOrderView view) {
      this.view = view;
   }
   
   public void update(OrderListResult result) {
      view.showOrders(result);
   }
}
