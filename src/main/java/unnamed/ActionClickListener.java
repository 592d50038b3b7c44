package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class ActionClickListener
  implements View.OnClickListener
{
  private int actionType;
  private WeShopUserInfoView userInfoView;

  public ActionClickListener(WeShopUserInfoView paramWeShopUserInfoView, int paramInt)
  {
    this.userInfoView = paramWeShopUserInfoView;
    this.actionType = paramInt;
  }

  /**
   * The action type is stored on the view before the action opens. The result listener can then
   * tell which action a returned result belongs to.
   */
  @Override
  public final void onClick(View v)
  {
    ActionItem localActionItem = new ActionItem();
    localActionItem.actionType = this.actionType;
    WeShopUserInfoView.setActionType(this.userInfoView, this.actionType);
    DialogHelper.handleAction(WeShopUserInfoView.getActivity(this.userInfoView), localActionItem, null);
  }
}
