/*
 * Fetches user info with the view's plus params through ApiClient. On a successful status it posts
 * a UserInfoUpdater to the view's UI handler; a failed status is dropped silently, and exceptions
 * are only logged.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopUserInfoView;

final class UserInfoFetcher
  implements Runnable
{
  /**
   * Package-visible so that UserInfoUpdater can reach the view through this fetcher.
   */
  final UserInfoActivityResultListener resultListener;

  UserInfoFetcher(UserInfoActivityResultListener listener)
  {
    this.resultListener = listener;
  }

@Override
public final void run() {
    try {
        UserInfoResult userResult = ApiClient.getUserInfo(WeShopUserInfoView.getActivity(resultListener.userInfoView), WeShopUserInfoView.getPlusParams(resultListener.userInfoView));
        if (userResult.status.success) {
            WeShopUserInfoView.getUiHandler(resultListener.userInfoView).post(new UserInfoUpdater(this, userResult));
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
}
}
