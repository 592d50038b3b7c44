/*
 * Loads order counts for the user-info page. It builds the order-number URL from ApiUrlBuilder's
 * base, extension and common parameters and requests it through HttpClient. On success it posts an
 * OrderCountUpdater to the view's UI handler instead of touching widgets here. A failed status
 * shows the server's message, and exceptions are only logged.
 */
package unnamed;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class OrderCountFetcher 
  implements Runnable{
  /**
   * Package-visible so that OrderCountUpdater can reach the view through this fetcher.
   */
  final WeShopUserInfoView userInfoView;

  public OrderCountFetcher(WeShopUserInfoView page)
  {
    this.userInfoView = page;
  }

@Override
public final void run() {
    try{
        BaseActivity baseActivity = WeShopUserInfoView.getActivity(this.userInfoView);
        String url = ApiUrlBuilder.getBaseUrl(baseActivity, "") + "/weshop/order/wsordernumber." + ApiUrlBuilder.extension + "?" + ApiUrlBuilder.getCommonParams(baseActivity);
        OrderCountResult counts = new OrderCountResult(HttpClient.request(baseActivity, url, 0, true, false));
        if (counts.status.success)
          WeShopUserInfoView.getUiHandler(this.userInfoView).post(new OrderCountUpdater(this, counts));
        else
          WeShopUserInfoView.showMessage(this.userInfoView, WeShopUserInfoView.getActivity(this.userInfoView), counts.status.message);
      } catch (Exception ex) {
      ex.printStackTrace();
    }
}
}
