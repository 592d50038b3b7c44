/*
 * Turns a tap into a dispatch of a fixed action type: each click builds a new ActionItem with that
 * code, records the code on the user-info view, then hands the item to DialogHelper.handleAction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class ActionClickListener
  implements View.OnClickListener
{
  private int actionType;
  private WeShopUserInfoView userInfoView;

  public ActionClickListener(WeShopUserInfoView page, int code)
  {
    this.userInfoView = page;
    this.actionType = code;
  }

  @Override
  public final void onClick(View v)
  {
    ActionItem item = new ActionItem();
    item.actionType = this.actionType;
    // Stored first so that UserInfoActivityResultListener can pick its follow-up from this code
    // when the opened screen returns.
    WeShopUserInfoView.setActionType(this.userInfoView, this.actionType);
    DialogHelper.handleAction(WeShopUserInfoView.getActivity(this.userInfoView), item, null);
  }
}
