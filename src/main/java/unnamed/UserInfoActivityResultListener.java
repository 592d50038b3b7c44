/*
 * Reacts to results of screens started from the user-info page with request 60234. Result 10099
 * with isFromUserInfo set finishes the page. The action type stored on the view then picks the
 * follow-up: 232 refreshes the page, and 200009 refetches user info on a new thread through
 * UserInfoFetcher.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class UserInfoActivityResultListener
  implements ActivityResultListener
{
  final WeShopUserInfoView userInfoView;

  public UserInfoActivityResultListener(WeShopUserInfoView page)
  {
    this.userInfoView = page;
  }

@Override
public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 60234) {
        // The null check on data comes before getBooleanExtra, and the action-type checks below
        // still run after finish.
        if ((resultCode == 10099) && (data != null) && (data.getBooleanExtra("isFromUserInfo", false))) {
            WeShopUserInfoView.getActivity(userInfoView).finish();
        }
        if (WeShopUserInfoView.getActionType(userInfoView) == 232) {
        	WeShopUserInfoView.refresh(userInfoView);
        }
        if (WeShopUserInfoView.getActionType(userInfoView) == 200009) {
            new Thread(new UserInfoFetcher(this)).start();
        }
    }
}
}
