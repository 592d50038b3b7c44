package unnamed;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class OrderCountFetcher 
  implements Runnable{
  final WeShopUserInfoView userInfoView;

  public OrderCountFetcher(WeShopUserInfoView paramWeShopUserInfoView)
  {
    this.userInfoView = paramWeShopUserInfoView;
  }

/**
 * Builds the order-count URL from the base URL, the shared extension and the common parameters,
 * then requests it on this thread. A successful result is posted to the UI handler. A failed
 * status is shown as a message, and exceptions are only printed.
 */
@Override
public final void run() {
    try{
        BaseActivity localBaseActivity = WeShopUserInfoView.getActivity(this.userInfoView);
        String str = ApiUrlBuilder.getBaseUrl(localBaseActivity, "") + "/weshop/order/wsordernumber." + ApiUrlBuilder.extension + "?" + ApiUrlBuilder.getCommonParams(localBaseActivity);
        OrderCountResult localOrderCountResult = new OrderCountResult(HttpClient.request(localBaseActivity, str, 0, true, false));
        if (localOrderCountResult.status.success)
          WeShopUserInfoView.getUiHandler(this.userInfoView).post(new OrderCountUpdater(this, localOrderCountResult));
        else
          WeShopUserInfoView.showMessage(this.userInfoView, WeShopUserInfoView.getActivity(this.userInfoView), localOrderCountResult.status.message);
      } catch (Exception localException) {
      localException.printStackTrace();
    }
}
}
