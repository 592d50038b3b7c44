/*
 * Applies an OrderCountResult to the user-info page through the UI handler. It hides the loading
 * view, then for each of the five counters shows the badge with its number when the count is above
 * zero and hides it otherwise.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

final class OrderCountUpdater
  implements Runnable
{
  private OrderCountFetcher fetcher;
  private OrderCountResult result;

  OrderCountUpdater(OrderCountFetcher owner, OrderCountResult orderCounts)
  {
    this.fetcher = owner;
    this.result = orderCounts;
  }

@Override
public final void run() {
    WeShopUserInfoView.getLoadingView(this.fetcher.userInfoView).setVisibility(View.GONE);
    // Example: a firstCount of 3 shows "3", while 0 or a negative value hides the badge, so a zero
    // badge is never shown.
    if (this.result.firstCount > 0) {
    WeShopUserInfoView.getFirstCountView(this.fetcher.userInfoView).setVisibility(View.VISIBLE);
    // Appending "" turns the int into a String; passing the int alone would pick the setText
    // overload that takes a resource id.
    WeShopUserInfoView.getFirstCountView(this.fetcher.userInfoView).setText(this.result.firstCount + "");
    }else {
    WeShopUserInfoView.getFirstCountView(this.fetcher.userInfoView).setVisibility(View.GONE);
    }if (this.result.secondCount > 0) {
    WeShopUserInfoView.getSecondCountView(this.fetcher.userInfoView).setVisibility(View.VISIBLE);
    WeShopUserInfoView.getSecondCountView(this.fetcher.userInfoView).setText(this.result.secondCount + "");
    }else{
    WeShopUserInfoView.getSecondCountView(this.fetcher.userInfoView).setVisibility(View.GONE);
    }if (this.result.thirdCount > 0){
    WeShopUserInfoView.getThirdCountView(this.fetcher.userInfoView).setVisibility(View.VISIBLE);
    WeShopUserInfoView.getThirdCountView(this.fetcher.userInfoView).setText(this.result.thirdCount + "");
    }else{
    WeShopUserInfoView.getThirdCountView(this.fetcher.userInfoView).setVisibility(View.GONE);
    }if (this.result.fourthCount > 0){
    WeShopUserInfoView.getFourthCountView(this.fetcher.userInfoView).setVisibility(View.VISIBLE);
    WeShopUserInfoView.getFourthCountView(this.fetcher.userInfoView).setText(this.result.fourthCount + "");
    }else{
    WeShopUserInfoView.getFourthCountView(this.fetcher.userInfoView).setVisibility(View.GONE);
    }if (this.result.fifthCount > 0){
    WeShopUserInfoView.getFifthCountView(this.fetcher.userInfoView).setVisibility(View.VISIBLE);
    WeShopUserInfoView.getFifthCountView(this.fetcher.userInfoView).setText(this.result.fifthCount + "");
    }else{
    WeShopUserInfoView.getFifthCountView(this.fetcher.userInfoView).setVisibility(View.GONE);
    }
}
}
