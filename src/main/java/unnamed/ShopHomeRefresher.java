/*
 * A Runnable that reloads the shop home by calling WeShopShopHomeView.loadData on the view it was
 * given.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopShopHomeView;

public final class ShopHomeRefresher
  implements Runnable
{
  private WeShopShopHomeView shopHomeView;

  public ShopHomeRefresher(WeShopShopHomeView homeView)
  {
    this.shopHomeView = homeView;
  }

@Override
public final void run() {
    WeShopShopHomeView.loadData(shopHomeView);
}
}
