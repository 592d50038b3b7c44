/*
 * Applies fetched user info through the UI handler. It stores the result's detail on the view.
 * When both the detail and its content exist, it shows the content layout and calls showContent
 * with the content and its extra; otherwise it hides the layout.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

final class UserInfoUpdater
  implements Runnable
{
  private UserInfoFetcher fetcher;
  private UserInfoResult result;

  UserInfoUpdater(UserInfoFetcher owner, UserInfoResult userInfo)
  {
    this.fetcher = owner;
    this.result = userInfo;
  }

@Override
public final void run() {
    WeShopUserInfoView.setDetail(fetcher.resultListener.userInfoView, this.result.detail);
    // The checks read back what setDetail stored, so a null detail from the server hides the
    // content layout instead of throwing.
    if ((WeShopUserInfoView.getDetail(fetcher.resultListener.userInfoView) != null) && (WeShopUserInfoView.getDetail(fetcher.resultListener.userInfoView).content != null)) {
    WeShopUserInfoView.getContentLayout(fetcher.resultListener.userInfoView).setVisibility(View.VISIBLE);
    fetcher.resultListener.userInfoView.showContent(WeShopUserInfoView.getDetail(fetcher.resultListener.userInfoView).content, WeShopUserInfoView.getDetail(fetcher.resultListener.userInfoView).content.extra);
    } else {
    WeShopUserInfoView.getContentLayout(fetcher.resultListener.userInfoView).setVisibility(View.GONE);
    }
}
}
